// Stand-in for Firebase In-App Messaging's fetch response: the campaigns it holds.
package events;

import java.util.Arrays;
import java.util.List;

public class EventSnapshot {
    private final List<Object> items;

    public EventSnapshot(Object... items) {
        this.items = Arrays.asList(items);
    }

    public List<Object> getItems() {
        return items;
    }
}
