// Stand-in for the AppLovin MAX SDK's MaxAdapterInitializationParameters.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {}
