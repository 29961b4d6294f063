// Stand-in for the Five SDK's full-screen insets handler (obfuscated): the insets pass through unconsumed.
package com.five_corp.ad.internal.fullscreen;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public class c_2 {
    public static WindowInsetsCompat a(View v, WindowInsetsCompat insets) { return insets; }
}
