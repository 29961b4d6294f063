// Stand-in for the AppLovin SDK's event service (DispatchTask kind 20).
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    public static void b(EventServiceImpl x, String s, Map<String, Object> p, Map<String, Object> q) {}
}
