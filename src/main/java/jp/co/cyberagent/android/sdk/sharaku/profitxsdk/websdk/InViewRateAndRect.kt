/*
 * Carries an in-view rate with its two rects; empty is a fresh zero-rate instance on each read.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.graphics.Rect

internal class InViewRateAndRect(
    var currentInViewRate: Float,
    var targetViewRect: Rect,
    var appVisibleRect: Rect
) {
    companion object {
        val empty: InViewRateAndRect
            get() = InViewRateAndRect(0F, Rect(), Rect())
    }
}
