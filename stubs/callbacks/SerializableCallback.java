// Stand-in for a library callback completed with a Serializable value.
package callbacks;

import java.io.Serializable;

public interface SerializableCallback {
    void complete(Serializable value);
}
