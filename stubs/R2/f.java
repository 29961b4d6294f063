// Stand-in for Firebase App Check's interop token provider: a adds a token listener.
package R2;

public class f implements T2.b_2 {
    public void a(L3.b_2 listener) {
    }
}
