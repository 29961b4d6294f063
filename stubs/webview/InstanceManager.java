// Stand-in for webview_flutter_android's PigeonInstanceManager: instances by Dart identifier.
package webview;

import java.util.HashMap;
import java.util.Map;

public class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public void add(long identifier, Object instance) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        instances.put(identifier, instance);
    }
}
