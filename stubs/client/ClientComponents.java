// Stand-in for the Firestore SDK's client's component provider.
package client;

public class ClientComponents {
    public final RemoteSync remoteSync;

    public ClientComponents(RemoteSync remoteSync) {
        this.remoteSync = remoteSync;
    }
}
