// Stand-in for Firestore's generated protobuf message SumAggregation (builder keeps what it is given).
package proto;

public class SumAggregation {
    public FieldReference field;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        final SumAggregation m = new SumAggregation();

        public Builder setField(FieldReference v) {
            m.field = v;
            return this;
        }

        public SumAggregation build() {
            // Later setters still change this object, unlike protobuf's immutable message.
            return m;
        }
    }
}
