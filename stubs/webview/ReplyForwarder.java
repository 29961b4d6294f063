// Stand-in for the WebView plug-in's pigeon reply handler: takes the Dart side's reply for its action.
package webview;

import channel.MessageChannel;

public class ReplyForwarder implements MessageChannel.Reply {
    public ReplyForwarder(ReplyAction action, int kind) {}

    @Override
    public void reply(Object reply) {}
}
