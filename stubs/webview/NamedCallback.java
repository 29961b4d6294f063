// Stand-in for webview_flutter_android's JavaScriptChannel: its name and proxy API.
package webview;

public class NamedCallback {
    public final String name;
    public final NamedChannel channel;

    public NamedCallback(String name, NamedChannel channel) {
        this.name = name;
        this.channel = channel;
    }
}
