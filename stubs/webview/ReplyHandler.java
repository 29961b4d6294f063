// Stand-in for webview_flutter's channel-reply lambda: hands the Dart side's reply on to the caller's Reply.
package webview;

import io.flutter.plugin.common.BasicMessageChannel;

public class ReplyHandler implements BasicMessageChannel.Reply {
    private final Reply reply;

    public ReplyHandler(Reply reply, int kind) {
        this.reply = reply;
    }

    @Override
    public void reply(Object message) {
        reply.result = message;
    }
}
