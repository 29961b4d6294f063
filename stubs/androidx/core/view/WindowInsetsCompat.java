// Stand-in for androidx.core's WindowInsetsCompat: wraps the platform insets.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) { this.insets = insets; }
}
