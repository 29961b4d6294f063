// Stand-in for the Facebook SDK's FacebookSdk: the application context it was set up with.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static Context applicationContext;

    /**
     * This stub returns null before setup, where the Facebook SDK throws.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
