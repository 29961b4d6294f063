/*
 * Packs the arguments of one of several ad-loading calls into a single Runnable so the call can be
 * posted and run later. Each constructor fills the same seven untyped fields and sets a kind code.
 * run then casts those fields back to the parameter types of the call that kind selects. The field
 * names match their contents only for kind 1; in the other kinds each field holds whatever
 * argument belongs in that slot.
 */
package ad.dispatch

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.q2_2
import com.applovin.impl.t2_2
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.five_corp.ad.AdLoader
import com.five_corp.ad.i_2
import com.five_corp.ad.internal.context.t_2
import jp.co.cyberagent.android.sdk.sharaku.pfxmaxadapter.PFXMediationAdapter

/** A deferred ad call; [kind] selects which call [run] performs with the stored values. */
class AdTask : Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 each pick a fixed call, and every other value falls to
     * the else branch.
     */
    val kind: Int
    val adapter: Any?
    val activity: Any?
    val listener: Any?
    val format: Any?
    val extra1: Any?
    val id: Any?
    val extra2: Any?

    constructor(
        activity: Activity?,
        format: MaxAdFormat?,
        listener: MaxAdViewAdapterListener?,
        tagId: String?,
        mediumId: String?,
        pageId: String?,
        adapter: PFXMediationAdapter?
    ) {
        // tagId is stored in id and mediumId in extra1, and run passes them back in that same
        // order.
        kind = 1
        this.activity = activity
        this.format = format
        this.listener = listener
        this.id = tagId
        this.extra1 = mediumId
        this.extra2 = pageId
        this.adapter = adapter
    }

    /**
     * The caller chooses kind and must put each argument in the slot that run reads for that kind,
     * because a mismatched type makes the cast in run throw.
     */
    constructor(
        adapter: Any?,
        activity: Any?,
        listener: Any?,
        format: Any?,
        extra1: Any?,
        id: Any?,
        extra2: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.adapter = adapter
        this.activity = activity
        this.listener = listener
        this.format = format
        this.extra1 = extra1
        this.id = id
        this.extra2 = extra2
    }

    constructor(
        mediationServiceImpl: MediationServiceImpl?,
        info: com.applovin.impl.mediation.h?,
        s: String?,
        maxAdapterParametersImpl: MaxAdapterParametersImpl?,
        q2: q2_2?,
        activity1: Activity?,
        listener4: com.applovin.impl.mediation.ads.a_2.a_3?
    ) {
        // These slots do not match the field names, and run reads them back from the same slots,
        // so both places must change together.
        kind = 2
        adapter = mediationServiceImpl
        activity = info
        id = s
        listener = maxAdapterParametersImpl
        format = q2
        extra1 = activity1
        extra2 = listener4
    }

    override fun run() {
        when (kind) {
            // Kind 0 uses nullable casts, so null fields reach the callee as null.
            0 -> (adapter as AdLoader).b(
                activity as com.five_corp.ad.internal.ad.a_2?,
                listener as t_2?,
                format as com.five_corp.ad.internal.context.g_2?,
                extra1 as i_2?,
                id as String?,
                extra2 as com.five_corp.ad.h?
            )

            // Kind 1 uses non-null casts, so any null field here throws before loadResponsiveAd is
            // called.
            1 -> (adapter as PFXMediationAdapter).loadResponsiveAd(
                activity as Activity,
                listener as MaxAdViewAdapterListener,
                format as MaxAdFormat,
                id as String,
                extra1 as String,
                extra2 as String
            )

            2 -> MediationServiceImpl.a(
                adapter as MediationServiceImpl?,
                activity as com.applovin.impl.mediation.h?,
                id as String?,
                listener as MaxAdapterParametersImpl?,
                format as q2_2?,
                extra1 as Activity?,
                extra2 as com.applovin.impl.mediation.ads.a_2.a_3?
            )

            else -> MediationServiceImpl.h(
                adapter as MediationServiceImpl?,
                activity as t2_2?,
                listener as com.applovin.impl.mediation.h?,
                format as ViewGroup?,
                extra1 as Lifecycle?,
                id as Activity?,
                extra2 as com.applovin.impl.mediation.ads.a_2.a_3?
            )
        }
    }
}
