// Stand-in for webview_flutter_android's Pigeon FlutterError.
package webview;

public class FlutterError extends RuntimeException {
    public final String code;
    public final String errorMessage;
    public final Object details;

    public FlutterError(String code, String errorMessage, Object details) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
        this.details = details;
    }
}
