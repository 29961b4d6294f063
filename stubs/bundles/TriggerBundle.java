// Stand-in for Firebase In-App Messaging's campaign proto: its triggers and test flag.
package bundles;

import campaigns.TriggerDefinition;
import com.google.protobuf.Internal;
import java.util.ArrayList;

public class TriggerBundle {
    /** A modifiable protobuf list. */
    public static class Triggers<E> extends ArrayList<E> implements Internal.ProtobufList<E> {
        public boolean isModifiable() {
            return true;
        }

        /**
         * Does nothing here, so the list stays modifiable; protobuf's own lists reject changes
         * after this call.
         */
        public void makeImmutable() {
        }

        public Triggers<E> mutableCopyWithCapacity(int capacity) {
            Triggers<E> copy = new Triggers<>();
            copy.addAll(this);
            return copy;
        }
    }

    private final Triggers<TriggerDefinition> triggers = new Triggers<>();
    private final boolean testItem;

    public TriggerBundle(boolean testItem, TriggerDefinition... triggers) {
        this.testItem = testItem;
        java.util.Collections.addAll(this.triggers, triggers);
    }

    public boolean isTestItem() {
        return testItem;
    }

    public Internal.ProtobufList<TriggerDefinition> getTriggers() {
        return triggers;
    }
}
