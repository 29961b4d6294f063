// Stand-in for the in_app_purchase plug-in's Pigeon void reply.
package billingbridge;

public interface VoidResult {
    void onError(Throwable error);
}
