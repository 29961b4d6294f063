// Stand-in for the AppLovin SDK's obfuscated z1 (DispatchTask kind 23).
package com.applovin.impl;

import org.json.JSONObject;

public class z1_2 {
    public static void a(z1_2 x, String s, y1_2 r, JSONObject j) {}
}
