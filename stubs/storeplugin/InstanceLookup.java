// Stand-in for the Firestore plug-in's instance lookup.
package storeplugin;

import plugin.StorePlugin;
import store.StoreInstance;

public class InstanceLookup {
    public static StoreInstance instanceFor(StorePlugin plugin) {
        return plugin.instance;
    }
}
