// Stand-in for AndroidX's ActivityResultRegistry: keeps each dispatched result in memory under its request code.
package androidx.activity.result;

import android.content.Intent;
import android.util.Pair;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    private final Map<Integer, Object> results = new HashMap<>();

    /**
     * Always true here; AndroidX returns false when no callback is registered.
     */
    public final <O> boolean dispatchResult(int requestCode, O result) {
        results.put(requestCode, result);
        return true;
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        results.put(requestCode, Pair.create(resultCode, data));
        return true;
    }
}
