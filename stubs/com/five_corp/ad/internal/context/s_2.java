// Stand-in for the Five SDK's context holder (obfuscated): takes the cache entry and tracking data it is given.
package com.five_corp.ad.internal.context;

public class s_2 {
    public void b(com.five_corp.ad.internal.cache.r_2 cache) {}

    public void b(com.five_corp.ad.internal.tracking_data.d_2 trackingData) {}
}
