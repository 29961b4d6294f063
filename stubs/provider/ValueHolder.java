// Stand-in for Firebase components' Provider.
package provider;

public interface ValueHolder {
    Object get();
}
