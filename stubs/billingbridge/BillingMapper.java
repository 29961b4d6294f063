// Stand-in for the in_app_purchase plug-in's Translator: billing client objects to Pigeon objects.
package billingbridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingMapper {
    public static class PurchaseData {
        public String originalJson;
        public String signature;
    }

    public static BillingResultData fromBillingResult(BillingResult result) {
        BillingResultData data = new BillingResultData();
        data.responseCode = result.getResponseCode();
        data.debugMessage = result.getDebugMessage();
        return data;
    }

    public static List<PurchaseData> fromPurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return Collections.emptyList();
        }
        List<PurchaseData> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Copies only the JSON and signature, whereas the plug-in's translator also carries
            // the purchase's other fields.
            PurchaseData data = new PurchaseData();
            data.originalJson = purchase.getOriginalJson();
            data.signature = purchase.getSignature();
            list.add(data);
        }
        return list;
    }
}
