// Stand-in for the Five SDK's view insets handler (obfuscated): the insets pass through unconsumed.
package com.five_corp.ad.internal.view;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public class F_2 {
    public static WindowInsetsCompat a(View v, WindowInsetsCompat insets) { return insets; }
}
