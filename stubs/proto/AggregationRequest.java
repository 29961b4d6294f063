// Stand-in for Firestore's generated protobuf message AggregationRequest (builder keeps what it is given).
package proto;

public class AggregationRequest {
    public String parent;
    public AggregationQuery structuredAggregationQuery;

    public static AggregationRequest getDefaultInstance() {
        // Gives a new object on each call, whereas protobuf has one shared default instance.
        return new AggregationRequest();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        final AggregationRequest m = new AggregationRequest();

        public Builder setParent(String v) {
            m.parent = v;
            return this;
        }

        public Builder setStructuredAggregationQuery(AggregationQuery v) {
            m.structuredAggregationQuery = v;
            return this;
        }

        public AggregationRequest build() {
            return m;
        }
    }
}
