// Stand-in for Firebase's component Provider<T>.
package M3;

public interface b_2<T> {
    T get();
}
