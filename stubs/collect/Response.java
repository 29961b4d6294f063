// Stand-in for an immutable map built from alternating keys and values; a duplicate key throws its Failure.
package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Response extends AbstractMap<Object, Object> {
    private final Map<Object, Object> map;

    private Response(Map<Object, Object> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public static Response create(int size, Object[] alternatingKeysAndValues, Object holder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[2 * i];
            Object value = alternatingKeysAndValues[2 * i + 1];
            // Null keys or values pass unchecked here, where Guava's immutable maps throw
            // NullPointerException.
            Object previous = map.putIfAbsent(key, value);
            if (previous != null) throw new Failure(key, previous, value).asException();
        }
        return new Response(map);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return map.entrySet();
    }
}
