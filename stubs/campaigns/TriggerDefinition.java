// Stand-in for Firebase In-App Messaging's TriggeringCondition proto: the analytics event it names.
package campaigns;

public class TriggerDefinition {
    public static class Event {
        private final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Event event;

    public TriggerDefinition(String eventName) {
        this.event = new Event(eventName);
    }

    public Event getEvent() {
        return event;
    }
}
