// Stand-in for AndroidX ProfileInstaller's DeviceProfileWriter: holds the diagnostics callback (b) it reports results to.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public interface Diagnostics {
        void a(int code, Object data);
    }

    public final Diagnostics b;

    public DeviceProfileWriter(Diagnostics b) {
        this.b = b;
    }
}
