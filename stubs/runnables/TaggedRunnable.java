// Stand-in for Firebase App Check's background store lambda (kind 12): hands the token to the manager.
package runnables;

import java.util.function.Consumer;

public class TaggedRunnable implements Runnable {
    private final Consumer<Object> manager;
    private final Object token;

    public TaggedRunnable(int kind, Consumer<Object> manager, Object token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public void run() {
        manager.accept(token);
    }
}
