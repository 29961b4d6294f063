// Stand-in for Cloud Firestore's AggregateField.sum(field).
package query;

public class SumAggregate extends Aggregate {
    public SumAggregate(FieldRef field, String alias) { super(field, alias); }
}
