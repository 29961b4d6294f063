// Stand-in for RxJava's Function.
package functions;

/**
 * Declares no checked exception, unlike RxJava's Function.apply.
 */
public interface FunctionCallback {
    Object apply(Object value);
}
