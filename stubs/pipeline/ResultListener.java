// Stand-in for the pipeline's result listener.
package pipeline;

import results.Result2;

public interface ResultListener {
    void onResult(Result2 result);
}
