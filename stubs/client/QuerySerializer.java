// Stand-in for the Firestore SDK's RemoteSerializer.
package client;

public class QuerySerializer {
    private final String databaseName;

    public QuerySerializer(String databaseName) {
        this.databaseName = databaseName;
    }

    /**
     * Parent is always the root documents path here; Firestore derives it from the query's own
     * path.
     */
    public EncodedTarget encodeQueryTarget(Object target) {
        return new EncodedTarget(target, databaseName + "/documents");
    }
}
