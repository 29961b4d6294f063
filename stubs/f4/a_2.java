// Stand-in for Firebase's Deferred.DeferredHandler<T>.
package f4;

public interface a_2<T> {
    void a(b_2<T> provider);
}
