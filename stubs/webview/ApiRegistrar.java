// Stand-in for the WebView plug-in's pigeon proxy API registrar (messenger and codec).
package webview;

public class ApiRegistrar {
    public final Object messenger;
    private final Object messageCodec;

    public ApiRegistrar(Object messenger, Object messageCodec) {
        this.messenger = messenger;
        this.messageCodec = messageCodec;
    }

    public Object codec() {
        return messageCodec;
    }
}
