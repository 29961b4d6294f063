// Stand-in for an immutable-map builder's recorded duplicate key.
package collect;

public class Failure {
    private final Object key;
    private final Object value1;
    private final Object value2;

    public Failure(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    public IllegalArgumentException asException() {
        return new IllegalArgumentException(
                "Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }
}
