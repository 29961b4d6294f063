// Stand-in for the in_app_purchase plug-in's Pigeon void reply.
package products;

public interface ProductSink {
    void onError(Throwable error);
}
