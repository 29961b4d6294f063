// Stand-in for the Firestore plug-in's obfuscated L6.n: an error with code, message and details.
package L6;

public class n_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public n_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
