// Stand-in for the Firestore plug-in's obfuscated codec V4.q: source index, query building, snapshot conversion.
package V4;

import A3.f0;
import A3.i0_2;
import app.dispatch3.PigeonDocumentSnapshot;
import app.dispatch3.Metadata;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class q_2 {
    public static int a0(Object source) { return source instanceof Number ? ((Number) source).intValue() : 0; }

    public static Object Z(Object behavior) { return behavior; }

    public static f0 b0(FirebaseFirestore firestore, String path, Boolean group, L6.t_2 options) {
        return path == null ? null : new f0(firestore, path, group, options);
    }

    /**
     * The query's documents, each as a document snapshot. The in-memory database holds no pending server
     * timestamp, so the behaviour for one leaves every value as stored.
     */
    public static Object t0(i0_2 snapshot, Object behavior) {
        List<PigeonDocumentSnapshot> documents = new ArrayList<>();
        snapshot.documents.forEach((path, data) -> documents.add(toDocumentSnapshot(path, data)));
        return documents;
    }

    /** A document snapshot: its path, its fields (null for a missing document) and its metadata. */
    public static PigeonDocumentSnapshot toDocumentSnapshot(String path, Map<String, Object> data) {
        Metadata metadata = new Metadata();
        metadata.hasPendingWrites = false;
        metadata.isFromCache = false;
        PigeonDocumentSnapshot snapshot = new PigeonDocumentSnapshot();
        snapshot.path = path;
        snapshot.data = data;
        snapshot.metadata = metadata;
        return snapshot;
    }
}
