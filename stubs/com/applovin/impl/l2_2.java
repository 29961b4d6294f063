// Stand-in for the AppLovin SDK's obfuscated l2 (DispatchTask kind 16).
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public class l2_2 {
    public static void r(AppLovinAdViewEventListener l, AppLovinAd ad, AppLovinAdView v, AppLovinAdViewDisplayErrorCode code) {}
}
