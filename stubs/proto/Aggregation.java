// Stand-in for Firestore's generated protobuf message Aggregation (builder keeps what it is given).
package proto;

public class Aggregation {
    public CountAggregation count;
    public SumAggregation sum;
    public AverageAggregation average;
    public String alias;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        final Aggregation m = new Aggregation();

        public Builder setCount(CountAggregation v) {
            m.count = v;
            return this;
        }

        public Builder setSum(SumAggregation v) {
            m.sum = v;
            return this;
        }

        public Builder setAverage(AverageAggregation v) {
            // An earlier count or sum stays set, whereas protobuf's oneof would clear it.
            m.average = v;
            return this;
        }

        public Builder setAlias(String v) {
            m.alias = v;
            return this;
        }

        public Aggregation build() {
            return m;
        }
    }
}
