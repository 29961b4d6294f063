// Stand-in for Firebase Functions' security-provider install listener (the outcome is not used).
package L3;

import android.content.Intent;
import com.google.android.gms.security.ProviderInstaller;

public class g_2 implements ProviderInstaller.ProviderInstallListener {
    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    }
}
