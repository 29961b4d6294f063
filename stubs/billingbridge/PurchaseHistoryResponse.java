// Stand-in for the in_app_purchase plug-in's Pigeon PlatformPurchaseHistoryResponse.
package billingbridge;

public class PurchaseHistoryResponse {
    public BillingResultData billingResult;
    public java.util.List<PurchaseHistoryRecordData> purchases;
}
