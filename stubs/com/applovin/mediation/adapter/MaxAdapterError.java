// Stand-in for the AppLovin MAX SDK's MaxAdapterError: a MAX error code, optionally with a third party's code and message.
package com.applovin.mediation.adapter;

public class MaxAdapterError {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-1, "Unspecified Error");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill");
    private final int code;
    private final String message;
    private final int thirdPartyErrorCode;
    private final String thirdPartyErrorMessage;

    public MaxAdapterError(int code, String message) { this(code, message, 0, ""); }

    public MaxAdapterError(MaxAdapterError base, int thirdPartyErrorCode, String thirdPartyErrorMessage) {
        this(base.code, base.message, thirdPartyErrorCode, thirdPartyErrorMessage);
    }

    private MaxAdapterError(int code, String message, int thirdPartyErrorCode, String thirdPartyErrorMessage) {
        this.code = code;
        this.message = message;
        this.thirdPartyErrorCode = thirdPartyErrorCode;
        this.thirdPartyErrorMessage = thirdPartyErrorMessage;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public int getThirdPartyErrorCode() { return thirdPartyErrorCode; }

    public String getThirdPartyErrorMessage() { return thirdPartyErrorMessage; }
}
