// Stand-in for the WebView plug-in's pigeon reply handler: hands the Dart side's reply to its action.
package webview;

import channel.MessageChannel;

public class ReplyForwarder implements MessageChannel.Reply {
    final ReplyAction action;
    final int kind;

    public ReplyForwarder(ReplyAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        action.result = reply;
    }
}
