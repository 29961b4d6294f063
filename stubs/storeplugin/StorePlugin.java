// Stand-in for the Firestore plug-in's FlutterFirebaseFirestorePlugin (holds its Firestore instance).
package storeplugin;

import store.StoreInstance;

public class StorePlugin {
    public final StoreInstance instance = new StoreInstance();
}
