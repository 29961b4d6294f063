// Stand-in for the Firestore plug-in's aggregate-query job. The in-memory database holds no documents, so it
// replies per aggregation [alias, field, value] over an empty result: count 0, sum 0, average null.
package runners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import query.Aggregate;
import query.AggregateQuerySpec;
import query.CountAggregate;
import query.SumAggregate;

public class QueryRunnable implements Runnable {
    public final AggregateQuerySpec query;
    public final int source;
    public final List<?> requests;
    private final Object callback;

    public QueryRunnable(AggregateQuerySpec query, int source, List<?> requests, Object callback) {
        this.query = query;
        this.source = source;
        this.requests = requests;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<Object> results = new ArrayList<>();
        for (Aggregate a : query.aggregates) {
            Object value = a instanceof CountAggregate ? (Object) 0L : a instanceof SumAggregate ? (Object) 0.0 : null;
            results.add(Arrays.asList(a.alias, a.field == null ? null : a.field.toString(), value));
        }
        ((pigeon.Callback) callback).success(results);
    }
}
