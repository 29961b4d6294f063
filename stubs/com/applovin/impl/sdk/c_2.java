// Stand-in for the AppLovin SDK's obfuscated sdk.c (DispatchTask kind 21).
package com.applovin.impl.sdk;

import java.io.File;

public class c_2 {
    public interface a_2 {}

    public interface c_3 {}

    public static void b(c_2 x, File f, c_3 y, a_2 z) {}
}
