// Stand-in for the Firestore SDK's merged continuations: kind 20 opens a call on the channel, kind 19 renames aggregate results back to the caller's aliases.
package store;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import proto.AggregationResponse;

public class StoreContinuation extends StoreContinuationBase<Task<Object>> {
    public StoreContinuation(int kind, Object a, Object b) {
        super(kind, a, b);
    }
}

// Generic base so kind 19 (used with continueWith) can hand back a plain result.
class StoreContinuationBase<R> implements Continuation<Object, R> {
    final int kind;
    final Object a, b;

    StoreContinuationBase(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R then(Task<Object> t) {
        if (kind == 20) return (R) Tasks.forResult(t.getResult());
        Map<String, String> aliases = (Map<String, String>) b;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : ((AggregationResponse) t.getResult()).fields.entrySet()) {
            out.put(aliases.get(e.getKey()), e.getValue());
        }
        return (R) out;
    }
}
