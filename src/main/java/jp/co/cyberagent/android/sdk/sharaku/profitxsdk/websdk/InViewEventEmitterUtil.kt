package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

internal object InViewEventEmitterUtil {
    /**
     * calculates the in-view rate of the target view as the share of its area
     * that lies inside the visible content area of its activity
     * @param    targetView
     * @return the in-view rate with the target view rect and the app visible rect,
     *         or an empty result when the view is not visible
     */
    fun calcInViewRateAndRect(targetView: View?): InViewRateAndRect {
        var inViewRate = 0f
        val inViewRateAndRect = InViewRateAndRect.empty
        if (targetView == null) {
            return inViewRateAndRect
        }
        var context = targetView.context

        var currentActivity: Activity? = null
        // A view's context may wrap the activity, so the wrapper chain is walked. The walk stops
        // at the first Activity, or at the first context that is not a ContextWrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                currentActivity = context
                break
            }
            context = context.baseContext
        }
        if ((currentActivity == null) || (currentActivity.window == null)) {
            return inViewRateAndRect
        }
        val contentView = currentActivity.findViewById<ViewGroup>(android.R.id.content)
        val targetViewRect =
            getTargetViewRect(targetView)

        val appVisibleRect = Rect()
        contentView?.getGlobalVisibleRect(appVisibleRect)

        // This is the full area of the target in pixels. A view with zero width or height leaves
        // the rate at 0 and returns the empty result.
        val targetViewArea = (targetViewRect.width() * targetViewRect.height()).toFloat()
        var areaIntersection = 0f

        val intersectionRect = Rect(targetViewRect)
        val intersects = intersectionRect.intersect(appVisibleRect)
        // Rate = visible area / full area. For example, a 100x200 view with 100x50 inside the
        // content area gives 5000 / 20000 = 0.25. When there is no overlap, intersect() returns
        // false and leaves the rect unchanged.
        if (0f != targetViewArea && intersects) {
            areaIntersection = (intersectionRect.width() * intersectionRect.height()).toFloat()
            inViewRate = areaIntersection / targetViewArea
        }
        // A fully hidden view returns the empty result with zero rects, the same as a null view or
        // a missing activity or window.
        if (inViewRate == 0f) {
            return inViewRateAndRect;
        }

        return InViewRateAndRect(inViewRate, targetViewRect, appVisibleRect)
    }

    /**
     * returns the rect of the target view in window coordinates
     */
    fun getTargetViewRect(targetView: View): Rect {
        val targetViewRect = Rect()
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        val width = targetView.width.toFloat()
        val height = targetView.height.toFloat()

        val x = location[0]
        val y = location[1]
        targetViewRect.set(x, y, (x + width).toInt(), (y + height).toInt())

        return targetViewRect
    }

    /**
     * returns whether the in-view rate is above the threshold
     */
    fun isInView(rate: Float, threshold: Float): Boolean {
        // isInView and isOutView are exact complements for one threshold: a rate equal to the
        // threshold counts as out of view.
        return rate > threshold
    }

    /**
     * returns whether the in-view rate is below or equal to the threshold
     */
    fun isOutView(rate: Float, threshold: Float): Boolean {
        return rate <= threshold
    }
}
