// Stand-in for Firestore's generated protobuf message AverageAggregation (builder keeps what it is given).
package proto;

public class AverageAggregation {
    public FieldReference field;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        final AverageAggregation m = new AverageAggregation();

        public Builder setField(FieldReference v) {
            m.field = v;
            return this;
        }

        public AverageAggregation build() {
            // Later setters still change this object, unlike protobuf's immutable message.
            return m;
        }
    }
}
