// Stand-in for the WebView plug-in's pigeon WebViewClient proxy.
package webview;

public class ClientProxy {
    public final ClientApi api;

    public ClientProxy(ClientApi api) {
        this.api = api;
    }
}
