// Stand-in for a spec built over an owner: keeps what it was built with.
package store;

import dispatch.Dispatcher;

public class Sink {
    public final Object owner;
    public final Dispatcher dispatcher;
    public final boolean flag;
    public final int mode;

    public Sink(Object owner, Dispatcher dispatcher, boolean flag, int mode) {
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.flag = flag;
        this.mode = mode;
    }
}
