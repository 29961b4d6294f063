// Stand-in for the transport runtime's event store and its synchronization guard, in memory.
package eventstore;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    public interface CriticalSection {
        Object execute(EventStore store);
    }

    public final List<Object[]> events = new ArrayList<>();

    public synchronized Object runCriticalSection(CriticalSection action) {
        return action.execute(this);
    }

    public void persist(Object target, Object event) {
        events.add(new Object[] {target, event});
    }
}
