// Stand-in for Play Billing's BillingClient: nothing was bought here, so every purchase query answers none (unpaid).
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingClient {
    /**
     * Replies synchronously with no purchases; Play Billing replies asynchronously.
     */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(0).build(), new ArrayList<>());
    }
}
