// Stand-in for a coroutine scope handed to the window-area status listener.
package scope;

public interface StatusScope {
}
