// Stand-in for the Five SDK's obfuscated E1.i (owner of a retry scheduler in field d).
package E1;

public class i_2 {
    public final Scheduler d;

    public i_2(Scheduler d) { this.d = d; }

    public static class Scheduler {
        public void a(y1.j_2 cb, int index, boolean flag) {}
    }
}
