// Stand-in for the AppLovin MAX SDK's MaxAdViewAdapterListener: how an adapter reports to MAX.
package com.applovin.mediation.adapter.listeners;

import android.view.View;
import com.applovin.mediation.adapter.MaxAdapterError;

/**
 * The MAX SDK's listener also has display, hide, expand and collapse callbacks.
 */
public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View adView);

    void onAdViewAdLoadFailed(MaxAdapterError error);

    void onAdViewAdClicked();
}
