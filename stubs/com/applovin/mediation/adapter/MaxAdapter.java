// Stand-in for the AppLovin MAX SDK's MaxAdapter: what every mediation adapter offers MAX.
package com.applovin.mediation.adapter;

import android.app.Activity;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public interface MaxAdapter {
    String getSdkVersion();

    String getAdapterVersion();

    void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener listener);

    void onDestroy();

    /**
     * This stub declares no method, unlike the MAX SDK, whose listener has onCompletion.
     */
    interface OnCompletionListener {}
}
