// Stand-in for the Firestore plug-in's query snapshot (obfuscated A3.i0): the query and source it came from.
package A3;

public class i0_2 {
    public final f0 query;
    public final int source;

    public i0_2(f0 query, int source) { this.query = query; this.source = source; }
}
