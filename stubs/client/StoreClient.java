// Stand-in for the Firestore SDK's FirestoreClient.
package client;

public class StoreClient {
    public final ClientComponents components;

    public StoreClient(ClientComponents components) {
        this.components = components;
    }
}
