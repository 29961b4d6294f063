// Stand-in for com.google.firebase.FirebaseException.
package H2;

public class k_2 extends Exception {
    /**
     * FirebaseException rejects an empty message; this accepts any.
     */
    public k_2(String message) {
        super(message);
    }

    public k_2(String message, Throwable cause) {
        super(message, cause);
    }
}
