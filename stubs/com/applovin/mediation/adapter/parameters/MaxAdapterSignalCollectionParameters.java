// Stand-in for the AppLovin MAX SDK's MaxAdapterSignalCollectionParameters.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterSignalCollectionParameters {}
