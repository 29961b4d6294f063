// Stand-in for the AppLovin MAX SDK's MediationAdapterBase: base of custom adapters, holding the SDK.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private final AppLovinSdk sdk;

    public MediationAdapterBase(AppLovinSdk sdk) { this.sdk = sdk; }
}
