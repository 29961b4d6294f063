// Stand-in for an RxJava value listener.
package values;

public interface ValueListener {
    void onValue(ValueHolder holder);
}
