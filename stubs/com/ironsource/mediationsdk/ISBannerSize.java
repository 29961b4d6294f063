// Stand-in for the ironSource SDK's ISBannerSize (type only).
package com.ironsource.mediationsdk;

public class ISBannerSize {}
