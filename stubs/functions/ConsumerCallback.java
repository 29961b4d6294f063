// Stand-in for RxJava's Consumer.
package functions;

/**
 * Declares no checked exception, unlike RxJava's Consumer.accept.
 */
public interface ConsumerCallback {
    void accept(Object value);
}
