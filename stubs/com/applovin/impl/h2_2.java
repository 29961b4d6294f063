// Stand-in for an AppLovin SDK (obfuscated) fullscreen-ad presenter: keeps the calls it was given.
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.sdk.AppLovinAd;
import java.util.ArrayList;
import java.util.List;

public class h2_2 {
    public final List<Object[]> calls = new ArrayList<>();

    public static void b(h2_2 a, Lifecycle lifecycle, AppLovinAd ad, ViewGroup container, Activity activity) {
        a.calls.add(new Object[] {"b", lifecycle, ad, container, activity});
    }

    public static void e(h2_2 a, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
        a.calls.add(new Object[] {"e", activity, observer, container});
    }
}
