// Stand-in for a webview_flutter_android Pigeon proxy API: its registrar and its Dart-side API.
package webview;

public class Channel {
    public final Registrar registrar;
    public final ChannelApi api;

    public Channel(Registrar registrar, ChannelApi api) {
        this.registrar = registrar;
        this.api = api;
    }
}
