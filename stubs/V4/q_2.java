// Stand-in for the Firestore plug-in's obfuscated codec V4.q: source index, query building, snapshot conversion.
package V4;

import A3.f0;
import A3.i0_2;
import java.util.HashMap;
import java.util.Map;

public class q_2 {
    public static int a0(Object source) { return source instanceof Number ? ((Number) source).intValue() : 0; }

    public static Object Z(Object behavior) { return behavior; }

    public static f0 b0(Object firestore, String path, Boolean group, L6.t_2 options) {
        return path == null ? null : new f0(firestore, path, group, options);
    }

    public static Object t0(i0_2 snapshot, Object behavior) {
        Map<String, Object> m = new HashMap<>();
        m.put("path", snapshot.query.path);
        m.put("source", snapshot.source);
        m.put("behavior", behavior);
        return m;
    }
}
