// Stand-in for the Play Billing Library's AlternativeBillingOnlyAvailabilityListener.
package com.android.billingclient.api;

public interface AlternativeBillingOnlyAvailabilityListener {
    void onAlternativeBillingOnlyAvailabilityResponse(BillingResult billingResult);
}
