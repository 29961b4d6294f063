// Stand-in for the WebView plug-in's pigeon reply handler of the error events.
package webview;

public class ErrorReplyForwarder extends ReplyForwarder {
    public ErrorReplyForwarder(ReplyAction action, int kind) {
        super(action, kind);
    }
}
