// Stand-in for the Firestore plug-in's obfuscated L6.e: one Firestore instance per app, kept in h_2.
package L6;

import java.util.HashMap;

public class e_2 {
    public static final HashMap<Object, Object> h_2 = new HashMap<>();

    public static Object a(m_2 app) {
        synchronized (h_2) {
            return h_2.computeIfAbsent(app, k -> new Object());
        }
    }
}
