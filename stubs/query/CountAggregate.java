// Stand-in for Cloud Firestore's AggregateField.count().
package query;

public class CountAggregate extends Aggregate {
    public CountAggregate(FieldRef field, String alias) { super(field, alias); }
}
