// Stand-in for the Firestore SDK's RemoteStore.
package client;

public class RemoteSync {
    public final boolean canUseNetwork;
    public final DataService dataService;

    public RemoteSync(boolean canUseNetwork, DataService dataService) {
        this.canUseNetwork = canUseNetwork;
        this.dataService = dataService;
    }
}
