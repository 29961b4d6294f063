// Stand-in for Firebase Functions' call options: a is the flag HttpOptions reads.
package H2;

public class b_2 {
    public final boolean a;

    public b_2(boolean a) {
        this.a = a;
    }
}
