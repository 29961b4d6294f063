// Stand-in for the Firestore SDK's merged callbacks: kind 1 persists a transport event inside the event store's critical section, kind 12 runs an aggregation call on the in-memory back end.
package store;

import client.RpcChannel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import eventstore.EventStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import proto.Aggregation;
import proto.AggregationRequest;
import proto.AggregationResponse;

public class StoreCallback implements OnCompleteListener<Object>, EventStore.CriticalSection {
    final int kind;
    final Object a, b, c;

    public StoreCallback(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object execute(EventStore store) {
        store.persist(b, c);
        return null;
    }

    // The call's task gives the back end's documents; request c is recorded on channel a and answered into source b.
    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(Task<Object> t) {
        TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) b;
        if (!t.isSuccessful()) {
            source.setException(t.getException());
            return;
        }
        ((RpcChannel) a).sent.add(c);
        List<Map<String, Object>> docs = (List<Map<String, Object>>) t.getResult();
        Map<String, Object> out = new HashMap<>();
        for (Aggregation g : ((AggregationRequest) c).structuredAggregationQuery.aggregations) {
            if (g.count != null) {
                out.put(g.alias, (long) docs.size());
                continue;
            }
            String path = (g.sum != null ? g.sum.field : g.average.field).fieldPath;
            double sum = 0;
            int n = 0;
            for (Map<String, Object> d : docs) {
                if (d.get(path) instanceof Number) {
                    sum += ((Number) d.get(path)).doubleValue();
                    n++;
                }
            }
            // Sums are always doubles here, while Firestore gives an integer sum when every summed
            // value is an integer.
            out.put(g.alias, g.sum != null ? (Object) sum : n == 0 ? null : sum / n);
        }
        source.setResult(new AggregationResponse(out));
    }
}
