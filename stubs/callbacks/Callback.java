// Stand-in for the Firestore plug-in's pigeon reply adapter: success sends [result], an error [code, message, details].
package callbacks;

import java.util.ArrayList;
import java.util.Arrays;
import io.flutter.plugin.common.BasicMessageChannel.Reply;

public class Callback implements pigeon.Callback, H6.A_2 {
    private final ArrayList result;
    private final Reply reply;

    public Callback(ArrayList result, Reply reply, int code) {
        this.result = result;
        this.reply = reply;
    }

    @Override
    public void success(Object value) {
        result.add(0, value);
        reply.reply(result);
    }

    @Override
    public void error(Throwable e) {
        if (e instanceof L6.n_2) {
            L6.n_2 n = (L6.n_2) e;
            reply.reply(new ArrayList<>(Arrays.asList(n.code, n.getMessage(), n.details)));
        } else {
            // The details stop at the cause; Pigeon's generated wrapError also appends the stack
            // trace.
            reply.reply(new ArrayList<>(Arrays.asList(e.getClass().getSimpleName(), e.toString(),
                    "Cause: " + e.getCause())));
        }
    }

    @Override
    public void a(L6.n_2 e) { error(e); }

    @Override
    public void d(Object value) { success(value); }
}
