// Stand-in for the WebView plug-in's pigeon merged reply callback.
package webview;

public class ReplyAction {
    public ReplyAction(int kind) {}
}
