// Stand-in for the pipeline's result listener.
package pipeline;

import results.PipelineResult;

public interface ResultListener {
    void onResult(PipelineResult result);
}
