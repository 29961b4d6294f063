// Stand-in for webview_flutter_android's weak-reference entry: the Dart identifier.
package webview;

public class WeakRefState {
    public final long identifier;

    public WeakRefState(long identifier) {
        this.identifier = identifier;
    }
}
