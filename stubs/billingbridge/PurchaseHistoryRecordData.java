// Stand-in for the in_app_purchase plug-in's Pigeon PlatformPurchaseHistoryRecord.
package billingbridge;

public class PurchaseHistoryRecordData {
    public long quantity;
    public long purchaseTime;
    public String developerPayload;
    public String originalJson;
    public String purchaseToken;
    public String signature;
    public java.util.List<String> products;
}
