// Stand-in for Firebase components' LazySet: providers queue until the values are resolved.
package components;

import java.util.Collection;
import java.util.HashSet;
import provider.Provider;

public class PendingValues {
    public Collection<Provider> pendingProviders = new HashSet<>();
    /** null until the values are resolved */
    public Collection<Object> resolvedValues;
}
