// Stand-in for the Adjust SDK's AdjustInstance: a is its start-up step for a context.
package com.adjust.sdk;

import android.content.Context;

public class AdjustInstance {
    public static void a(Context context) {
    }
}
