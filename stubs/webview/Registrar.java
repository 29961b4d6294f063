// Stand-in for webview_flutter_android's ProxyApiRegistrar: its instance manager.
package webview;

public class Registrar {
    public final InstanceManager instanceManager;

    public Registrar(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
