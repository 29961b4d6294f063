// Stand-in for Firestore's generated protobuf message RunAggregationQueryResponse: the aggregate values by server-side alias.
package proto;

import java.util.Collections;
import java.util.Map;

public class AggregationResponse {
    public final Map<String, Object> fields;

    public AggregationResponse(Map<String, Object> fields) {
        this.fields = fields;
    }

    public static AggregationResponse getDefaultInstance() {
        // Gives a new object on each call, unlike protobuf's single default instance.
        return new AggregationResponse(Collections.emptyMap());
    }
}
