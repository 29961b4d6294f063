// Stand-in for RxJava's ObjectHelper.requireNonNull.
package checks;

public final class NullChecks {
    public static Object requireNonNull(Object o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }
}
