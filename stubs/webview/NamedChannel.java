// Stand-in for webview_flutter_android's JavaScriptChannel proxy API.
package webview;

public class NamedChannel {
    public final Registrar registrar;

    public NamedChannel(Registrar registrar) {
        this.registrar = registrar;
    }
}
