/*
 * Measures how much of a view is visible on screen, as a pixel area.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.graphics.Rect
import android.view.View

object ViewUtil {
    /** Fills [outRect] with the view's visible rect on screen; returns its area, 0 when not shown. */
    @JvmStatic
    fun getVisibleRect(view: View, outRect: Rect): Int {
        // isShown is checked first, so a hidden view or ancestor gives 0 before any rect is
        // computed; a visible rect 100 by 50 returns 5000.
        if (!view.isShown || !view.getGlobalVisibleRect(outRect)) return 0
        return outRect.width() * outRect.height()
    }
}
