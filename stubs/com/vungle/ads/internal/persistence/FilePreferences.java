// Stand-in for the Vungle SDK's FilePreferences: a(prefs, values) writes the values as the stored map.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public static void a(FilePreferences prefs, HashMap<String, Object> values) {}
}
