// Stand-in for the AppLovin SDK's MediationServiceImpl (its lambda bodies, forwarded by AdTask/DispatchRunnable/BackgroundTask).
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import com.applovin.impl.g4_2;
import com.applovin.impl.q2_2;
import com.applovin.impl.r4_2;
import com.applovin.impl.t2_2;
import com.applovin.impl.mediation.ads.a_2;

public class MediationServiceImpl {
    public static void a(MediationServiceImpl s, h b, String c, MaxAdapterParametersImpl d, q2_2 e, Activity f, a_2.a_3 g) {}

    public static void d(MediationServiceImpl s, t2_2 b, h c, Activity a, a_2.a_3 e) {}

    public static void e(MediationServiceImpl s, g4_2 b, h c, MaxAdapterParametersImpl d, r4_2 e, Activity f) {}

    public static void h(MediationServiceImpl s, t2_2 b, h c, ViewGroup d, Lifecycle e, Activity f, a_2.a_3 g) {}
}
