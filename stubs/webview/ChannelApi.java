// Stand-in for a webview_flutter Pigeon API holder (type of webview.Channel.api) and its registrar.
package webview;

public class ChannelApi {
    public final Registrar registrar;

    public ChannelApi(Registrar registrar) {
        this.registrar = registrar;
    }

    public static class Registrar {
        public final Object binaryMessenger;
        private final Object codec;

        public Registrar(Object binaryMessenger, Object codec) {
            this.binaryMessenger = binaryMessenger;
            this.codec = codec;
        }

        public Object codec() {
            return codec;
        }
    }
}
