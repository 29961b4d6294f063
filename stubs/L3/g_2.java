// Stand-in for Firebase Functions' security-provider install listener: keeps the outcome.
package L3;

import android.content.Intent;
import com.google.android.gms.security.ProviderInstaller;

public class g_2 implements ProviderInstaller.ProviderInstallListener {
    public Boolean installed;
    public int errorCode;

    @Override
    public void onProviderInstalled() {
        installed = true;
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        installed = false;
        this.errorCode = errorCode;
    }
}
