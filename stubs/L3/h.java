// Stand-in for FirebaseFunctions: d is its context provider.
package L3;

public class h {
    public final c_2 d;

    public h(c_2 d) {
        this.d = d;
    }
}
