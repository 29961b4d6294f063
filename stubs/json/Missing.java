// Stand-in for the JSON path's tombstone marker (an unset path segment).
package json;

public class Missing {
    public static final Object MARKER = new Object();
}
