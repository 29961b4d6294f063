// Stand-in for the in_app_purchase plug-in's Pigeon void reply.
package purchase;

public interface PurchaseListener {
    void onError(Throwable error);
}
