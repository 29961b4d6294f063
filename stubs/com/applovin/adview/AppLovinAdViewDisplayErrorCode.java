// Stand-in for the AppLovin SDK's ad view display error code.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode { UNSPECIFIED }
