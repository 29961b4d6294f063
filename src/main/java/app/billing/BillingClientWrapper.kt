package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener

/** Hands purchase queries to the Play Billing client it wraps. */
class BillingClientWrapper(private val client: BillingClient) {
    fun queryPurchases(type: ProductType, listener: PurchasesResponseListener) {
        client.queryPurchasesAsync(type.value, listener)
    }
}
