// Stand-in for the PubMatic SDK's POBSharedPreferenceUtil: b opens its preferences for a context.
package com.pubmatic.sdk.common.utility;

import android.content.Context;

public class POBSharedPreferenceUtil {
    public static void b(Context context) {
    }
}
