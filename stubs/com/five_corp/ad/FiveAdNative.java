// Stand-in for the Five ad SDK's FiveAdNative (its image-load lambda bodies a..d).
package com.five_corp.ad;

public class FiveAdNative {
    public interface LoadImageCallback {}

    public static void a(LoadImageCallback cb) {}

    public static void b(LoadImageCallback cb) {}

    public static void c(LoadImageCallback cb) {}

    public static void d(LoadImageCallback cb) {}
}
