// Stand-in for Firebase A/B Testing's AbtExperimentInfo: the experiment as a property map and Bundle.
package analytics;

import android.os.Bundle;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExperimentPayload {
    static final String[] REQUIRED = {"experimentId", "variantId", "experimentStartTime", "triggerTimeoutMillis", "timeToLiveMillis"};
    private final String id, variant, trigger;
    private final Date start;
    private final long triggerTimeout, ttl;

    public ExperimentPayload(String id, String variant, String trigger, Date start, long triggerTimeout, long ttl) {
        this.id = id; this.variant = variant; this.trigger = trigger;
        this.start = start; this.triggerTimeout = triggerTimeout; this.ttl = ttl;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> m = new HashMap<>();
        m.put("experimentId", id);
        m.put("variantId", variant);
        m.put("triggerEvent", trigger);
        m.put("experimentStartTime", String.valueOf(start.getTime()));
        m.put("triggerTimeoutMillis", String.valueOf(triggerTimeout));
        m.put("timeToLiveMillis", String.valueOf(ttl));
        return m;
    }

    /** Every required key must hold a non-empty value; triggerEvent is optional. */
    public static void validate(Map<String, Object> m) throws PayloadException {
        // Stops at the first required key that is null or empty and names only it, whereas the A/B
        // Testing library checks only that each key is present and lists every missing one.
        for (String key : REQUIRED) {
            Object v = m.get(key);
            if (v == null || v.toString().isEmpty()) {
                throw new PayloadException("The experiment info map is missing the key: " + key);
            }
        }
    }

    public static Bundle toBundle(Map<String, Object> m) {
        Bundle b = new Bundle();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            b.putString(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
        }
        return b;
    }
}
