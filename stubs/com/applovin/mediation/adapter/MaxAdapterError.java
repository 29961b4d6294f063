// Stand-in for the AppLovin MAX SDK's MaxAdapterError: a MAX error code, optionally with a third party's code and message.
package com.applovin.mediation.adapter;

/**
 * Only three errors exist in this stub, with no getCode or getMessage, both of which the MAX SDK's
 * MaxAdapterError offers.
 */
public class MaxAdapterError {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-1, "Unspecified Error", 0, "");
    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(-5001, "Invalid Configuration", 0, "");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill", 0, "");
    private final int code;
    private final String message;
    private final int thirdPartyErrorCode;
    private final String thirdPartyErrorMessage;

    public MaxAdapterError(MaxAdapterError base, int thirdPartyErrorCode, String thirdPartyErrorMessage) {
        this(base.code, base.message, thirdPartyErrorCode, thirdPartyErrorMessage);
    }

    private MaxAdapterError(int code, String message, int thirdPartyErrorCode, String thirdPartyErrorMessage) {
        this.code = code;
        this.message = message;
        this.thirdPartyErrorCode = thirdPartyErrorCode;
        this.thirdPartyErrorMessage = thirdPartyErrorMessage;
    }

    public int getThirdPartyErrorCode() { return thirdPartyErrorCode; }

    public String getThirdPartyErrorMessage() { return thirdPartyErrorMessage; }
}
