// Stand-in for Firebase A/B Testing's running-experiment record (from an in-app messaging campaign).
package abt;

public class ActiveExperiment {
    private final String id, variant, trigger;
    private final long start, triggerTimeout, ttl;

    public ActiveExperiment(String id, String variant, String trigger, long start, long triggerTimeout, long ttl) {
        this.id = id; this.variant = variant; this.trigger = trigger;
        this.start = start; this.triggerTimeout = triggerTimeout; this.ttl = ttl;
    }

    public String experimentId() { return id; }
    public String variantId() { return variant; }
    public String triggerEvent() { return trigger; }
    public long startTimeMillis() { return start; }
    public long triggerTimeoutMillis() { return triggerTimeout; }
    public long timeToLiveMillis() { return ttl; }

    @Override
    public String toString() { return "ActiveExperiment{" + id + "/" + variant + "}"; }
}
