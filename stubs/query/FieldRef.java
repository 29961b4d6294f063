// Stand-in for Cloud Firestore's FieldPath: a dot-separated path split into segments.
package query;

import java.util.Arrays;
import java.util.List;

public class FieldRef {
    private final List<String> segments;

    private FieldRef(List<String> segments) { this.segments = segments; }

    public static FieldRef parse(String path) {
        if (path == null) throw new NullPointerException("Provided field path must not be null.");
        // Unlike Cloud Firestore's FieldPath.fromDotSeparatedPath, this stub does not reject paths
        // containing ~ * / [ or ].
        if (path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, "
                    + "begin with '.', end with '.', or contain '..'");
        }
        return new FieldRef(Arrays.asList(path.split("\\.")));
    }

    @Override
    public String toString() { return String.join(".", segments); }
}
