// Stand-in for an RxJava Consumer marker (accept comes from the window Consumer).
package notifications;

public interface Notifier {
}
