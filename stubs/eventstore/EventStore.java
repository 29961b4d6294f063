// Stand-in for the transport runtime's event store and its synchronization guard.
package eventstore;

public class EventStore {
    public interface CriticalSection {
        Object execute(EventStore store);
    }

    public synchronized Object runCriticalSection(CriticalSection action) {
        return action.execute(this);
    }

    /**
     * Stores nothing, whereas the transport runtime's event store writes the event.
     */
    public void persist(Object target, Object event) {}
}
