// Stand-in for the AppLovin MAX SDK's MaxSignalProvider (type only).
package com.applovin.mediation.adapter;

public interface MaxSignalProvider {}
