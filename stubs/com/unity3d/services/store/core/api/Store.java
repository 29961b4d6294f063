// Stand-in for the Unity Ads store API (obfuscated a): keeps the last event code and message it is sent.
package com.unity3d.services.store.core.api;

public class Store {
    public static Integer lastCode;
    public static String lastMessage;

    public static synchronized void a(Integer code, String message) {
        lastCode = code;
        lastMessage = message;
    }
}
