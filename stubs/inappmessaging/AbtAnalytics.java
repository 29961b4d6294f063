// Stand-in for Firebase A/B Testing's analytics connector: keeps the active experiments' properties in memory.
package inappmessaging;

import java.util.ArrayList;

public class AbtAnalytics {
    public final ArrayList<Object> properties = new ArrayList<>();

    public synchronized void reset() { properties.clear(); }

    public synchronized void setProperties(ArrayList<Object> list) { properties.clear(); properties.addAll(list); }
}
