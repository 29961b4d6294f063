// Stand-in for kotlin.Result.failure: wraps the error in a failed Result.
package results;

public class FailureFactory {
    public static Object create(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }
}
