// Stand-in for webview_flutter_android's JavaScriptChannel: its name and proxy API.
package webview;

public class NamedCallback {
    /**
     * Both arguments are dropped here, while JavaScriptChannel keeps its name and API.
     */
    public NamedCallback(String name, NamedChannel channel) {
    }
}
