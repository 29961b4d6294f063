// Stand-in for the AppLovin SDK's obfuscated a1 (a lambda body forwarded by DispatchTask kind 13).
package com.applovin.impl;

import android.app.Activity;

public class a1 {
    public static void b(a1 x, com.applovin.impl.adview.a_2 y, Activity z, String w) {}
}
