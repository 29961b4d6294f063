// Stand-in for Firebase In-App Messaging's TestDeviceHelper: flags kept in a store.
package triggers;

import java.util.HashMap;
import java.util.Map;

public class TestDeviceState {
    public static class Store {
        public final Map<String, Boolean> values = new HashMap<>();

        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }
    }

    public final Store store = new Store();
    public int fetchCount;
    public boolean freshInstall = true;
    public boolean testDevice;
}
