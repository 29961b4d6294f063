// Stand-in for the Firestore SDK's Datastore.
package client;

import async.AsyncWorker;

public class DataService {
    public final QuerySerializer serializer;
    public final RpcChannel channel;
    public final AsyncWorker worker;

    public DataService(QuerySerializer serializer, RpcChannel channel, AsyncWorker worker) {
        this.serializer = serializer;
        this.channel = channel;
        this.worker = worker;
    }
}
