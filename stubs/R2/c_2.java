// Stand-in for Firebase App Check's token result: a is the token, b the error.
package R2;

public class c_2 {
    public final Object a;
    public final H2.k_2 b;

    public c_2(Object a, H2.k_2 b) {
        this.a = a;
        this.b = b;
    }
}
