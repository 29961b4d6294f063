// Stand-in for an AppLovin SDK (obfuscated) fullscreen-ad presenter.
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.sdk.AppLovinAd;

public class h2_2 {
    public static void b(h2_2 a, Lifecycle lifecycle, AppLovinAd ad, ViewGroup container, Activity activity) {
    }

    public static void e(h2_2 a, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
    }
}
