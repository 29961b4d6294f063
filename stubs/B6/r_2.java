// Stand-in for Flutter's MethodChannel (obfuscated): a(method, arguments, callback) is invokeMethod,
// sending the call to the Dart side.
package B6;

import io.flutter.plugin.common.BinaryMessenger;

public class r_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public r_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void a(String method, Object arguments, BinaryMessenger.BinaryReply callback) {
        // MethodChannel encodes the call with its codec; this stub sends a plain array.
        messenger.send(name, new Object[] {method, arguments}, callback);
    }
}
