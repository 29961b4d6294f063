// Stand-in for a Firestore transaction handler: answers document reads from the snapshots it was given.
package store;

import java.util.Map;

public class TransactionHandler {
    private final Map<Document, Object> snapshots;

    public TransactionHandler(Map<Document, Object> snapshots) {
        this.snapshots = snapshots;
    }

    public Object get(Document document) {
        return snapshots.get(document);
    }
}
