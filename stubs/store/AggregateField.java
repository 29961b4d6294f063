// Stand-in for the Firestore SDK's AggregateField (alias and field path).
package store;

public abstract class AggregateField {
    private final String alias, path;

    protected AggregateField(String alias, String path) {
        this.alias = alias;
        this.path = path;
    }

    public String getAlias() {
        return alias;
    }

    public String fieldPath() {
        return path;
    }
}
