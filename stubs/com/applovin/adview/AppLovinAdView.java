// Stand-in for the AppLovin SDK's banner ad view.
package com.applovin.adview;

public class AppLovinAdView {}
