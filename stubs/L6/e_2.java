// Stand-in for the Firestore plug-in's obfuscated L6.e: its instances (h_2) are app.dispatch3.FirestoreRegistry's,
// and a(app) gives the app's one FirebaseFirestore.
package L6;

import app.dispatch3.FirestoreRegistry;
import app.dispatch3.FirestorePigeonFirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;

public class e_2 {
    public static final HashMap<FirebaseFirestore, Object> h_2 = (HashMap<FirebaseFirestore, Object>) FirestoreRegistry.instances;

    public static FirebaseFirestore a(m_2 app) {
        return FirestoreRegistry.firestore((FirestorePigeonFirebaseApp) app);
    }
}
