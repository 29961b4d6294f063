// Stand-in for Play Billing's BillingClient: answers purchase queries from the purchases it was given (none: unpaid).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private final Map<String, List<Purchase>> owned = new HashMap<>();

    public void addPurchase(String productType, Purchase purchase) {
        owned.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(0).build(),
                new ArrayList<>(owned.getOrDefault(productType, new ArrayList<>())));
    }
}
