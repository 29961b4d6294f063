// Stand-in for Firebase In-App Messaging's analytics event registry: keeps the trigger names it is given.
package triggers;

import java.util.Set;

public class TriggerRegistry {
    public static class TriggerSink {
        public Set<String> names;

        public void updateTriggers(Set<String> names) {
            this.names = names;
        }
    }

    public final TriggerSink triggerSink = new TriggerSink();
}
