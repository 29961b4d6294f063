package app.billing

import android.content.Context
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/** Receives a purchase query's answer and hands the purchases to [PurchaseTracker]; mode 1 marks subscriptions. */
class PurchaseQueryListener(
    private val billingClientVersion: Int,
    private val context: Context,
    private val mode: Int,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase?>?) {
        // 0 is BillingResponseCode.OK; a failed query tracks nothing.
        if (billingResult.responseCode != 0 || purchases == null) return
        PurchaseTracker.track(context, billingClientVersion, purchases.mapNotNull { it?.originalJson }, mode == 1)
    }
}
