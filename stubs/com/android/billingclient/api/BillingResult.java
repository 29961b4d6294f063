// Stand-in for the Play Billing Library's BillingResult.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Fixed empty here; Play Billing returns the message set on the builder.
     */
    public String getDebugMessage() {
        return "";
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}
