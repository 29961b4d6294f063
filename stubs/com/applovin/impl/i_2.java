// Stand-in for the AppLovin SDK's obfuscated i (DispatchTask kind 15).
package com.applovin.impl;

public class i_2 {
    public static class b_2 {}

    public static void a(i_2 x, b_2 y, String s1, String s2) {}
}
