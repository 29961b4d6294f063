// Stand-in for the PubMatic SDK's POBSharedPreferenceUtil: b keeps the context it is given.
package com.pubmatic.sdk.common.utility;

import android.content.Context;

public class POBSharedPreferenceUtil {
    public static Context lastContext;

    public static Object b(Context context) {
        lastContext = context;
        return context;
    }
}
