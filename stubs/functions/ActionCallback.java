// Stand-in for RxJava's Action.
package functions;

/**
 * Declares no checked exception, unlike RxJava's Action.run.
 */
public interface ActionCallback {
    void run();
}
