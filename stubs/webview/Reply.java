// Stand-in for webview_flutter's merged reply lambda: keeps the last reply the Dart side gave.
package webview;

public class Reply {
    public Object result;

    public Reply(int kind) {
    }
}
