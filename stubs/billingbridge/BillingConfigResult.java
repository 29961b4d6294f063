// Stand-in for the in_app_purchase plug-in's Pigeon PlatformBillingConfigResponse.
package billingbridge;

public class BillingConfigResult {
    public BillingResultData billingResult;
    public String countryCode;
}
