// Stand-in for the Firestore plug-in's static glue: the lazily built RunAggregationQuery descriptor and error reporting.
package proto;

import java.util.concurrent.ExecutionException;
import pigeon.Callback;
import rpc.RpcMethod;

public class StoreGlue {
    public static RpcMethod runAggregationQueryMethod;

    public static void reportError(Callback callback, Exception e) {
        callback.error(e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e);
    }
}
