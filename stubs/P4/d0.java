// Stand-in for the Firestore plug-in's obfuscated error reporter P4.d0: hands an exception to the callback.
package P4;

public class d0 {
    public static void z(H6.A_2 cb, Exception e) {
        cb.a(e instanceof L6.n_2 ? (L6.n_2) e : new L6.n_2("firebase_firestore", e.getMessage(), null));
    }
}
