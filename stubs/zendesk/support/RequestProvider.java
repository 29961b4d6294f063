// Stand-in for Zendesk's RequestProvider: holds this device's requests and answers from them.
// Ids count from 1. A request's own comment is read; agentReply (the service side) adds an unread one.
// createRequest and agentReply stand for the support screens and the agent; only a test calls them.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();

    public void createRequest(String subject) {
        requests.add(new Request(String.valueOf(requests.size() + 1), subject));
    }

    public void agentReply(String requestId) {
        for (Request r : requests) if (r.id.equals(requestId)) r.commentCount++;
    }

    public void getAllRequests(ZendeskCallback<? super List<Request>> callback) {
        callback.onSuccess(new ArrayList<>(requests));
    }

    public void getUpdatesForDevice(ZendeskCallback<? super RequestUpdates> callback) {
        Map<String, Integer> updates = new LinkedHashMap<>();
        for (Request r : requests) {
            int unread = r.commentCount - 1;
            if (unread > 0) updates.put(r.id, unread);
        }
        callback.onSuccess(new RequestUpdates(updates));
    }
}
