// Stand-in for the ironSource SDK's IronSourceBannerLayout (type only).
package com.ironsource.mediationsdk;

public class IronSourceBannerLayout {}
