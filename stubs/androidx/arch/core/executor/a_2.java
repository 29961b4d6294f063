// Stand-in for androidx.arch.core's direct executor (runs each task on the calling thread).
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
