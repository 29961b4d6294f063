// Stand-in for the image-compress plug-in's call holder: the method call and its one reply.
package imagecompress;

import io.flutter.plugin.common.MethodCall;

public class MessageChannelCall {
    public final MethodCall call;
    public Object replied;

    public MessageChannelCall(MethodCall call) { this.call = call; }

    public synchronized void reply(Object result) { replied = result; }
}
