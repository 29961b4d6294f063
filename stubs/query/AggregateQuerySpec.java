// Stand-in for Cloud Firestore's AggregateQuery: a query and its aggregations.
package query;

public class AggregateQuerySpec {
    public final QuerySpec query;
    public final AggregateList aggregates;

    public AggregateQuerySpec(QuerySpec query, AggregateList aggregates) {
        this.query = query;
        this.aggregates = aggregates;
    }
}
