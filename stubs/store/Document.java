// Stand-in for a Firestore document reference (one per path in its store).
package store;

public class Document {
    public Document(String path) {
    }
}
