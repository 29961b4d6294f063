// Stand-in for the WebView plug-in's pigeon reply handler: takes the Dart side's reply for its action.
package webview;

import io.flutter.plugin.common.BasicMessageChannel;

public class ReplyForwarder implements BasicMessageChannel.Reply {
    public ReplyForwarder(ReplyAction action, int kind) {}

    @Override
    public void reply(Object reply) {}
}
