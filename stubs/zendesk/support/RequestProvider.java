// Stand-in for Zendesk's RequestProvider: holds this device's requests and answers from them.
// Ids count from 1. A request's own comment is read; agentReply (the service side) adds an unread one.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Integer> read = new HashMap<>();

    public void createRequest(String subject, ZendeskCallback<? super Request> callback) {
        Request request = new Request(String.valueOf(requests.size() + 1), subject);
        requests.add(request);
        read.put(request.id, request.commentCount);
        if (callback != null) callback.onSuccess(request);
    }

    public void agentReply(String requestId) {
        for (Request r : requests) if (r.id.equals(requestId)) r.commentCount++;
    }

    public void markRequestAsRead(String requestId, int commentCount) {
        read.put(requestId, commentCount);
    }

    public void getAllRequests(ZendeskCallback<? super List<Request>> callback) {
        callback.onSuccess(new ArrayList<>(requests));
    }

    public void getUpdatesForDevice(ZendeskCallback<? super RequestUpdates> callback) {
        Map<String, Integer> updates = new LinkedHashMap<>();
        for (Request r : requests) {
            int unread = r.commentCount - read.get(r.id);
            if (unread > 0) updates.put(r.id, unread);
        }
        callback.onSuccess(new RequestUpdates(updates));
    }
}
