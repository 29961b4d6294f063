// Stand-in for Cloud Firestore's FirestoreClient: network state and termination, work run through its queue.
package firestoreclient;

public class DatabaseClient {
    public final AsyncQueue queue = new AsyncQueue();
    public volatile boolean terminated;
    public volatile boolean networkEnabled = true;

    public void checkNotTerminated() {
        if (terminated) throw new IllegalStateException("The client has already been terminated");
    }
}
