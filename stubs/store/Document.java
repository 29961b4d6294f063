// Stand-in for a Firestore document reference.
package store;

public class Document {
    public final String path;

    public Document(String path) {
        this.path = path;
    }
}
