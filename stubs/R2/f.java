// Stand-in for Firebase App Check's interop token provider: keeps the token listeners it is given.
package R2;

import java.util.ArrayList;
import java.util.List;

public class f implements T2.b_2 {
    public final List<L3.b_2> listeners = new ArrayList<>();

    public void a(L3.b_2 listener) {
        listeners.add(listener);
    }
}
