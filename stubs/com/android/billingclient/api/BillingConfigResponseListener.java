// Stand-in for the Play Billing Library's BillingConfigResponseListener.
package com.android.billingclient.api;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingConfig config);
}
