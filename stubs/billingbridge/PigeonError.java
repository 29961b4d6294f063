// Stand-in for the in_app_purchase plug-in's Pigeon FlutterError (code, message, details).
package billingbridge;

public class PigeonError extends RuntimeException {
    public final String code;
    public final Object details;

    public PigeonError(Object details, String code, String message) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
