// Stand-in for the Firestore plug-in's query (obfuscated A3.f0): get(source) as a Task of a snapshot.
package A3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class f0 {
    public final Object path;
    private final Object firestore, options;
    private final Boolean group;

    public f0(Object firestore, Object path, Boolean group, Object options) {
        this.firestore = firestore; this.path = path; this.group = group; this.options = options;
    }

    public Task<Object> c(int source) { return Tasks.forResult(new i0_2(this, source)); }
}
