// Stand-in for the in_app_purchase plug-in's Pigeon PlatformPurchasesResponse.
package billingbridge;

public class QueryPurchasesResponse {
    public BillingResultData billingResult;
    public java.util.List<BillingMapper.PurchaseData> purchases;
}
