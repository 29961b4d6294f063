// Stand-in for Firestore's generated protobuf message AggregationQuery (builder keeps what it is given).
package proto;

import java.util.ArrayList;
import java.util.List;

public class AggregationQuery {
    public Object structuredQuery;
    public List<Aggregation> aggregations = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        final AggregationQuery m = new AggregationQuery();

        public Builder setStructuredQuery(Object v) {
            m.structuredQuery = v;
            return this;
        }

        public Builder addAllAggregations(Iterable<? extends Aggregation> v) {
            for (Aggregation a : v) m.aggregations.add(a);
            return this;
        }

        public AggregationQuery build() {
            // Later builder calls still change this object, whereas protobuf's build returns an
            // immutable message.
            return m;
        }
    }
}
