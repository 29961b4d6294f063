// Stand-in for the Firebase core plug-in's merged runnable: kind 7 answers the initialised app's result into source c.
package client;

import appinit.AppInstance;
import com.google.android.gms.tasks.TaskCompletionSource;
import coreplugin.InitializeResult;

public class ClientAction implements Runnable {
    final int kind;
    final Object a, b, c;

    public ClientAction(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((TaskCompletionSource<InitializeResult>) c).setResult(new InitializeResult((AppInstance) b));
    }
}
