// Stand-in for Firebase components' EventHandler: receives the events it subscribed to.
package events;

public interface ListenerKey {
    void dispatch(ListenerEvent event);
}
