// Stand-in for Cloud Firestore's client network jobs: code 1 enables the network, 0 disables it.
package firestoreclient;

public class ClientTask implements Runnable {
    private final DatabaseClient client;
    private final int code;

    public ClientTask(DatabaseClient client, int code) {
        this.client = client;
        this.code = code;
    }

    @Override
    public void run() {
        client.checkNotTerminated();
        client.networkEnabled = code == 1;
    }
}
