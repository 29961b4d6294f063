// Stand-in for a Firebase component holder: g is the instance it holds.
package H2;

public class m_2 {
    public final Object g;

    public m_2(Object g) {
        this.g = g;
    }
}
