// Stand-in for the Firestore plug-in's query snapshot (obfuscated A3.i0): its documents.
package A3;

import java.util.Map;

public class i0_2 {
    /** Each document's path and fields. */
    public final Map<String, Map<String, Object>> documents;

    public i0_2(Map<String, Map<String, Object>> documents) { this.documents = documents; }
}
