// Stand-in for Firebase In-App Messaging's analytics event registry: hands the trigger names to its sink.
package triggers;

import java.util.Set;

public class TriggerRegistry {
    public interface TriggerSink {
        void updateTriggers(Set<String> names);
    }

    public final TriggerSink triggerSink;

    public TriggerRegistry(TriggerSink triggerSink) {
        this.triggerSink = triggerSink;
    }
}
