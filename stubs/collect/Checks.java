// Stand-in for the collection preconditions: map entries take no null key or value.
package collect;

public class Checks {
    public static void checkEntry(Object key, Object value) {
        if (key == null) throw new NullPointerException("null key in entry: null=" + value);
        if (value == null) throw new NullPointerException("null value in entry: " + key + "=null");
    }
}
