// Stand-in for androidx.core's ResourcesCompat: only its (obfuscated) font callback is used.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    public abstract static class FontCallback {
        /** Delivers a retrieved font. */
        public abstract void c(Typeface typeface);
    }
}
