// Stand-in for the WebView plug-in's pigeon WebViewClient Flutter API.
package webview;

public class ClientApi {
    public final ApiRegistrar registrar;

    public ClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
