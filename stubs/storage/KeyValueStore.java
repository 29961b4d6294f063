// Stand-in for Crashlytics' MetaDataStore: the user id, keys and rollouts per session, in memory.
package storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyValueStore {
    public final Map<String, String> users = new HashMap<>();
    public final Map<String, Map<String, String>> keys = new HashMap<>();
    public final Map<String, List<Object>> lists = new HashMap<>();

    public void writeValue(String sessionId, String value) {
        users.put(sessionId, value);
    }

    public void writeMap(String sessionId, Map<String, String> values, boolean internal) {
        keys.put(sessionId, new HashMap<>(values));
    }

    public void writeList(String sessionId, List<?> entries) {
        lists.put(sessionId, new ArrayList<>(entries));
    }
}
