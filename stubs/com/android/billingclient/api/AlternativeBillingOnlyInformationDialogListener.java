// Stand-in for the Play Billing Library's AlternativeBillingOnlyInformationDialogListener.
package com.android.billingclient.api;

public interface AlternativeBillingOnlyInformationDialogListener {
    void onAlternativeBillingOnlyInformationDialogResponse(BillingResult billingResult);
}
