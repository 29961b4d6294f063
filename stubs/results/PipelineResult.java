// Stand-in for the result type a pipeline task completes with.
package results;

public class PipelineResult {
}
