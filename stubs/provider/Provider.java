// Stand-in for Firebase components' Provider.
package provider;

public interface Provider {
    Object get();
}
