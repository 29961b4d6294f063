// Stand-in for androidx.arch.core's direct executor (runs each task on the calling thread).
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
