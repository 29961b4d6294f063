// Stand-in for the Firestore plug-in's query snapshot (obfuscated A3.i0): the query, its source and its documents.
package A3;

import java.util.Map;

public class i0_2 {
    public final f0 query;
    public final int source;
    /** Each document's path and fields. */
    public final Map<String, Map<String, Object>> documents;

    public i0_2(f0 query, int source, Map<String, Map<String, Object>> documents) {
        this.query = query; this.source = source; this.documents = documents;
    }
}
