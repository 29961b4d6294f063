/*
 * Lets AppLovin MAX load banner-style ads through a PFXResponsiveAdView. loadAdViewAd reads the
 * identifiers from the MAX custom parameters and, if asked to, first fetches the advertising ID.
 * It then posts a task to the main thread that carries the MAX listener, the format, the
 * identifiers and this adapter. loadResponsiveAd checks the identifier combination, builds a view
 * sized from the MAX format, keeps it in adView and starts its load with a forwarder that wraps
 * the listener. adView holds the latest view until onDestroy clears it.
 */
package jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter

import ad.dispatch.AdTask
import android.app.Activity
import android.content.Context
import android.os.BaseBundle
import android.util.TypedValue
import android.widget.LinearLayout
import app.dispatch3.TaskRunner
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk
import java.text.MessageFormat
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXAdvertisingIdClient
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.PFXResponsiveAdView
import pfx.maxadapter.adview.AdLoadTask
import pfx.maxadapter.adview.PfxAdViewForwarder

class PFXMediationAdapter(sdk: AppLovinSdk) : MediationAdapterBase(sdk), MaxAdViewAdapter {

    companion object {
        val TAG = PFXMediationAdapter::class.simpleName
    }

    /**
     * 現在有効なレスポンシブ広告view
     */
    private var adView: PFXResponsiveAdView? = null

    /**
     * Only drops the adapter's reference to the view; nothing is called on the view itself.
     */
    override fun onDestroy() {
        adView = null
    }

    override fun getSdkVersion(): String = ""

    override fun getAdapterVersion(): String = "4.1.0.0"

    override fun initialize(parameters: MaxAdapterInitializationParameters, activity: Activity, listener: MaxAdapter.OnCompletionListener) {
    }

    override fun loadAdViewAd(
        parameters: MaxAdapterResponseParameters?,
        format: MaxAdFormat?,
        activity: Activity?,
        listener: MaxAdViewAdapterListener
    ) {
        if (format == null || activity == null) return

        // A missing parameters object or missing custom parameters also ends the load before any
        // listener call.
        val customParams = parameters?.customParameters ?: return
        // Absent keys read as empty strings, and loadResponsiveAd treats an empty string as an
        // unset identifier.
        val mediumId = customParams.getString("mediumId", "")
        val pageId = customParams.getString("pageId", "")
        val tagId = customParams.getString("tagId", "")

        // 広告IDが必要な場合は取得してから広告を読み込む
        val isIFARequired = customParams.getBoolean("ifaRequired", false)
        // The flag defaults to false, so the advertising-ID lookup runs only when MAX supplies it
        // as true.
        if (isIFARequired) {
            PFXAdvertisingIdClient.instance.loadAdvertisingInfo(activity, object : PFXAdvertisingIdClient.PFXAdIdListener {
                override fun onSuccess(info: PFXAdvertisingIdClient.Info) {
                    PFXThreadUtil.getInstance().runOnMainThread(AdLoadTask(
                        info,
                        listener,
                        this@PFXMediationAdapter,
                        activity,
                        format,
                        tagId,
                        mediumId,
                        pageId
                    ))
                }

                override fun onFailure(errMsg: String) {
                    // An advertising-ID failure does not fall back to loading without it; the
                    // error message and listener go to a main-thread task instead.
                    PFXThreadUtil.getInstance().runOnMainThread(TaskRunner(4, errMsg, listener))
                }
            })
        } else {
            // Without the advertising-ID requirement, the task is posted at once with this adapter
            // and the raw identifiers.
            PFXThreadUtil.getInstance().runOnMainThread(
                AdTask(
                    activity,
                    format,
                    listener,
                    tagId,
                    mediumId,
                    pageId,
                    this
                )
            )
        }
    }

    /**
     * レスポンシブ広告の取得
     *
     * @param context   Context(Activity)
     * @param listener callback リスナー
     * @param format 取得する広告フォーマット
     * @param tagId 広告表示に利用するtagId
     * @param mediumId メディアID
     * @param pageId 広告枠ID
     */
    fun loadResponsiveAd(context: Context, listener: MaxAdViewAdapterListener, format: MaxAdFormat, tagId: String, mediumId: String, pageId: String) {
        // Exactly one of the two groups must be usable: all three set throws, and all three empty
        // throws; tagId="t" with the others empty passes, and so does mediumId="m" with the rest
        // empty, which later yields no view.
        if ((tagId.isNotEmpty() && mediumId.isNotEmpty() && pageId.isNotEmpty()) || (tagId.isEmpty() && mediumId.isEmpty() && pageId.isEmpty())) {
            // tagIdとmediumId、pageIdがそれぞれ設定されているか未設定の場合は不正パラメーターのためエラー
            throw IllegalArgumentException(MessageFormat.format("tagIdまたは[mediumId, pageId]が不正です。（tagId={0}, mediumId={1}, pageId={2}", tagId, mediumId, pageId))
        }

        // tagIdが優先で指定されていれば利用し、なければmediumIdとpageIdを利用して広告リクエスト
        adView = when {
            // tagId wins even when one of mediumId or pageId is also set, e.g. tagId="t",
            // mediumId="m", pageId="" builds a tagId view.
            tagId.isNotEmpty() -> {
                PFXResponsiveAdView(context, tagId)
            }
            mediumId.isNotEmpty() && pageId.isNotEmpty() -> {
                PFXResponsiveAdView(context, mediumId, pageId)
            }
            // Only one of mediumId and pageId: no view is built and MAX is told the load failed.
            else -> null
        }
        adView?.run {
            // The MAX format size is in dp and is turned into pixels, e.g. a 320×50 banner at
            // density 2.0 becomes 640×100 px.
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                format.size.width.toFloat(),
                context.resources.displayMetrics
            ).toInt()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                format.size.height.toFloat(),
                context.resources.displayMetrics
            ).toInt()

            layoutParams = LinearLayout.LayoutParams(
                width, height
            )

            // The forwarder receives both the MAX listener and this view, so load progress can be
            // reported back to MAX.
            load(PfxAdViewForwarder(listener, this))

        } ?: listener.onAdViewAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION)
    }

}
