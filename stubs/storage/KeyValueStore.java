// Stand-in for Crashlytics' MetaDataStore: writes the user id, keys and rollouts of a session.
package storage;

import java.util.List;
import java.util.Map;

public class KeyValueStore {
    /**
     * Writes nothing in this stub, while Crashlytics' MetaDataStore saves the values to files for
     * the session.
     */
    public void writeValue(String sessionId, String value) {}

    public void writeMap(String sessionId, Map<String, String> values, boolean internal) {}

    public void writeList(String sessionId, List<?> entries) {}
}
