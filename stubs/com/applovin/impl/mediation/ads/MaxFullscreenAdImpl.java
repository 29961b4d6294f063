// Stand-in for the AppLovin SDK's MaxFullscreenAdImpl (lambda bodies forwarded by DispatchTask and DispatchRunnable).
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;

public class MaxFullscreenAdImpl {
    public static void d(MaxFullscreenAdImpl x, String s1, String s2, Activity a) {}

    public static void e(MaxFullscreenAdImpl ad, String a, String b, Activity act, ViewGroup vg, Lifecycle lc) {}

    public static void g(MaxFullscreenAdImpl x, Activity a, Context c, com.applovin.impl.h h) {}
}
