// Stand-in for the AppLovin MAX SDK's MaxAdapterResponseParameters: the custom parameters set for the network.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterResponseParameters {
    Bundle getCustomParameters();
}
