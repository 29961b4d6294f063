// Stand-in for the in_app_purchase plug-in's Pigeon PlatformBillingResult.
package billingbridge;

public class BillingResultData {
    public long responseCode;
    public String debugMessage;
}
