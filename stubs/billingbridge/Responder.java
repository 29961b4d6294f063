// Stand-in for the in_app_purchase plug-in's Pigeon Result callback.
package billingbridge;

public interface Responder {
    void success(Object result);
}
