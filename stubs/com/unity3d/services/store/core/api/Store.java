// Stand-in for the Unity Ads store API (obfuscated a): takes an event code and message.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer code, String message) {}
}
