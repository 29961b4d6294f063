// Stand-in for the Firestore SDK's serialized query target.
package client;

public class EncodedTarget {
    private final Object query;
    private final String parentPath;

    public EncodedTarget(Object query, String parentPath) {
        this.query = query;
        this.parentPath = parentPath;
    }

    public Object structuredQuery() {
        return query;
    }

    public String parent() {
        return parentPath;
    }
}
