// Stand-in for the AppLovin SDK's ImageViewUtils (DispatchTask kind 22).
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;
import com.applovin.impl.sdk.k_2;

public class ImageViewUtils {
    public static void e(String s, k_2 sdk, ImageView v, Uri u) {}
}
