// Stand-in for the AppLovin SDK's MaxAdapterParametersImpl: the parameters MAX hands an adapter, with custom parameters.
package com.applovin.impl.mediation;

import android.os.Bundle;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;

/**
 * Only custom parameters are carried here; real MAX parameters also carry server parameters.
 */
public class MaxAdapterParametersImpl
        implements MaxAdapterInitializationParameters, MaxAdapterResponseParameters, MaxAdapterSignalCollectionParameters {
    private final Bundle customParameters;

    public MaxAdapterParametersImpl(Bundle customParameters) { this.customParameters = customParameters; }

    @Override
    public Bundle getCustomParameters() { return customParameters; }
}
