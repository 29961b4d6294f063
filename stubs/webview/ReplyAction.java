// Stand-in for the WebView plug-in's pigeon merged reply callback; keeps the last reply.
package webview;

public class ReplyAction {
    public final int kind;
    public Object result;

    public ReplyAction(int kind) {
        this.kind = kind;
    }
}
