// Stand-in for a dispatcher choice; DEFAULT is the shared one.
package dispatch;

public class Dispatcher {
    public static final Dispatcher DEFAULT = new Dispatcher();
}
