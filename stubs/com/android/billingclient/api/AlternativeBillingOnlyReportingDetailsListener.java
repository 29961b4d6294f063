// Stand-in for the Play Billing Library's AlternativeBillingOnlyReportingDetailsListener.
package com.android.billingclient.api;

public interface AlternativeBillingOnlyReportingDetailsListener {
    void onAlternativeBillingOnlyTokenResponse(BillingResult billingResult, AlternativeBillingOnlyReportingDetails details);
}
