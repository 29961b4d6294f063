// Stand-in for Zendesk's RequestUpdates: unread comment counts by request id.
package zendesk.support;

import java.util.Map;

public class RequestUpdates {
    private final Map<String, Integer> updates;

    RequestUpdates(Map<String, Integer> updates) {
        this.updates = updates;
    }

    public boolean hasUpdatedRequests() {
        return !updates.isEmpty();
    }
}
