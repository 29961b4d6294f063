// Stand-in for an RxJava value event.
package values;

public interface ValueHolder {
    Object get();
}
