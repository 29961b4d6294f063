// Stand-in for the Play Billing Library's BillingConfig.
package com.android.billingclient.api;

public class BillingConfig {
    private final String countryCode;

    public BillingConfig(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
