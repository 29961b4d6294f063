// Stand-in for an AppLovin SDK (obfuscated) view helper.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class z0_2 {
    public static void e(z0_2 a, View view, FrameLayout frame, ViewTreeObserver observer, W0 w0) {
    }
}
