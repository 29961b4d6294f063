// Stand-in for Firebase In-App Messaging's TestDeviceHelper: flags, written through to its store.
package triggers;

public class TestDeviceState {
    public interface Store {
        void putBoolean(String key, boolean value);
    }

    public final Store store;
    public int fetchCount;
    public boolean freshInstall = true;
    public boolean testDevice;

    public TestDeviceState(Store store) {
        this.store = store;
    }
}
