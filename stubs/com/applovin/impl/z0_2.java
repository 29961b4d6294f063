// Stand-in for an AppLovin SDK (obfuscated) view helper: keeps the calls it was given.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class z0_2 {
    public final List<Object[]> calls = new ArrayList<>();

    public static void e(z0_2 a, View view, FrameLayout frame, ViewTreeObserver observer, W0 w0) {
        a.calls.add(new Object[] {view, frame, observer, w0});
    }
}
