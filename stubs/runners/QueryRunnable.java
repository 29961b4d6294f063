// Stand-in for the Firestore plug-in's aggregate-query job: replies per aggregation [alias, field, value], computed
// over the documents the query's in-memory database holds for it; a failure goes to the callback as its error.
package runners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import query.Aggregate;
import query.AggregateQuerySpec;
import query.CountAggregate;
import query.SumAggregate;

public class QueryRunnable implements Runnable {
    private final AggregateQuerySpec query;
    private final Object callback;

    public QueryRunnable(AggregateQuerySpec query, int source, List<?> requests, Object callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        Collection<Map<String, Object>> docs;
        try {
            docs = query.query.db.documents(query.query.path, query.query.group).values();
        } catch (RuntimeException e) {
            plugin.ErrorReporter.report((pigeon.Callback) callback, e);
            return;
        }
        List<Object> results = new ArrayList<>();
        for (Aggregate a : query.aggregates) {
            String field = a.field == null ? null : a.field.toString();
            Object value = (long) docs.size();
            if (!(a instanceof CountAggregate)) {
                double sum = 0;
                int n = 0;
                for (Map<String, Object> d : docs) {
                    if (d.get(field) instanceof Number) {
                        sum += ((Number) d.get(field)).doubleValue();
                        n++;
                    }
                }
                // A sum is always a double, 0.0 when no value is a number, whereas Firestore gives
                // a long when all summed values are integers.
                value = a instanceof SumAggregate ? (Object) sum : n == 0 ? null : sum / n;
            }
            results.add(Arrays.asList(a.alias, field, value));
        }
        ((pigeon.Callback) callback).success(results);
    }
}
