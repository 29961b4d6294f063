// Stand-in for the AppLovin SDK's obfuscated mediated-network wrapper com.applovin.impl.mediation.h.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.impl.g4_2;
import com.applovin.impl.r4_2;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;

public class h {
    public static void p(h h, MaxSignalProvider sp, MaxAdapterSignalCollectionParameters params, Activity a, r4_2 r, g4_2 g) {}
}
