// Stand-in for the ironSource SDK's obfuscated com.ironsource.mediationsdk.l (banner attach lambda body b).
package com.ironsource.mediationsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class l_2 {
    public static void b(IronSourceBannerLayout l, View v, ISBannerSize s, Context c, FrameLayout.LayoutParams lp, com.ironsource.d8_2 d) {}
}
