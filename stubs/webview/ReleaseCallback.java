// Stand-in for a webview_flutter_android Dart-created native object of its proxy API.
package webview;

public class ReleaseCallback {
    public ReleaseCallback(Channel channel) {
    }
}
