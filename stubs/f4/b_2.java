// Stand-in for Firebase's inject Provider<T>.
package f4;

public interface b_2<T> {
    T get();
}
