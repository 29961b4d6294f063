// Stand-in for Firestore's generated protobuf message CountAggregation.
package proto;

public class CountAggregation {
    private static final CountAggregation DEFAULT = new CountAggregation();

    public static CountAggregation getDefaultInstance() {
        return DEFAULT;
    }
}
