// Stand-in for the Firestore SDK's FirebaseFirestoreException.
package store;

public class StoreException extends Exception {
    public final ErrorCode code;

    public StoreException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }
}
