/*
 * A LinearLayout base for ad views that holds tag, medium and page ids and can copy the
 * non-android attributes of its XML element into a map.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX

open class PFXView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    internal open var mTagId: String? = null
    internal open var mMediumId: String? = null
    internal open var mPageId: String? = null

    companion object {
        const val PROFITX_TAGID = "profitx_tagid"
        const val PROFITX_MEDIUMID = "profitx_mediumid"
        const val PROFITX_PAGEID = "profitx_pageid"

        internal fun createMapFromAttributeSet(attrs: AttributeSet?): HashMapEX? {
            // No attribute set gives null; otherwise the result is a map that may be empty.
            if (attrs == null) return null
            // keep only the attributes outside the android namespace
            val ret = HashMapEX()
            for (i in 0 until attrs.attributeCount) {
                val s =
                    attrs.getAttributeValue("http://schemas.android.com/apk/res/android", attrs.getAttributeName(i))
                // A null here means no android-namespace attribute has this name, so
                // android:layout_width is skipped while a custom attribute is kept under its bare
                // name.
                if (s == null) {
                    ret.put(attrs.getAttributeName(i) as String, attrs.getAttributeValue(i) as String)
                }
            }
            return ret;
        }
    }
}
