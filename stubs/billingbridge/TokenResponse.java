// Stand-in for the in_app_purchase plug-in's Pigeon PlatformAlternativeBillingOnlyReportingDetailsResponse.
package billingbridge;

public class TokenResponse {
    public BillingResultData billingResult;
    public String externalTransactionToken;
}
