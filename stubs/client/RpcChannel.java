// Stand-in for the Firestore SDK's FirestoreChannel: keeps every request it sends.
package client;

import async.AsyncWorker;
import java.util.ArrayList;
import java.util.List;

public class RpcChannel {
    public final CallProvider callProvider;
    public final AsyncWorker worker;

    public RpcChannel(CallProvider callProvider, AsyncWorker worker) {
        this.callProvider = callProvider;
        this.worker = worker;
    }

    public final List<Object> sent = new ArrayList<>();
}
