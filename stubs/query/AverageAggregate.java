// Stand-in for Cloud Firestore's AggregateField.average(field).
package query;

public class AverageAggregate extends Aggregate {
    public AverageAggregate(FieldRef field, String alias) { super(field, alias); }
}
