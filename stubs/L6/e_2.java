// Stand-in for the Firestore plug-in's obfuscated L6.e: a(app) gives the app's one FirebaseFirestore, the one
// app.dispatch3.FirestoreRegistry holds.
package L6;

import app.dispatch3.FirestoreRegistry;
import app.dispatch3.FirestorePigeonFirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

public class e_2 {
    public static FirebaseFirestore a(m_2 app) {
        return FirestoreRegistry.firestore((FirestorePigeonFirebaseApp) app);
    }
}
