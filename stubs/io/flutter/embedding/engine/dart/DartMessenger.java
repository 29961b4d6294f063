// Stand-in for Flutter's DartMessenger, the engine's link to the Dart side. Messages are objects laid
// out as the standard method codec's envelopes: a call is Object[]{method, arguments}; a reply is
// Object[]{result} (success), Object[]{code, message, details} (error) or null (not implemented).
// What the app sends to Dart is kept in sentToDart; dartCall plays Dart calling a channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartMessenger implements BinaryMessenger {
    /** Each entry is {channel, message}. */
    public final List<Object[]> sentToDart = new ArrayList<>();
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        sentToDart.add(new Object[] {channel, message});
        // No Dart code runs here, so no Dart handler answers: Flutter replies null then.
        if (callback != null) callback.reply(null);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    public void dartCall(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) reply.reply(null);
        else handler.onMessage(message, reply);
    }
}
