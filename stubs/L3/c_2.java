// Stand-in for Firebase Functions' context provider: d holds the App Check token provider.
package L3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<T2.b_2> d = new AtomicReference<>();

    /** Context for a call: answers with the App Check provider it holds. */
    public Task<Object> a(boolean limitedUseToken) {
        return Tasks.forResult(d.get());
    }
}
