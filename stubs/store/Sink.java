// Stand-in for a spec built over an owner (TaggedValue.newSpec); nothing reads what it is built with.
package store;

import dispatch.Dispatcher;

public class Sink {
    public Sink(Object owner, Dispatcher dispatcher, boolean flag, int mode) {
    }
}
