// Stand-in for the Firestore plug-in's query (obfuscated A3.f0): get(source) as a Task of a snapshot.
package A3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

public class f0 {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Boolean group;

    public f0(FirebaseFirestore firestore, String path, Boolean group, Object options) {
        this.firestore = firestore; this.path = path; this.group = group;
    }

    /** The documents the in-memory database holds for the query, whatever the source. */
    public Task<Object> c(int source) {
        return Tasks.forResult(new i0_2(firestore.documents(path, Boolean.TRUE.equals(group))));
    }
}
