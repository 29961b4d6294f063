// Stand-in for Firebase A/B Testing's analytics connector: takes the active experiments' properties.
package inappmessaging;

import java.util.ArrayList;

public class AbtAnalytics {
    public void reset() {}

    public void setProperties(ArrayList<Object> list) {}
}
