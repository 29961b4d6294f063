// Stand-in for the Five SDK's context holder (obfuscated): keeps the cache entry and tracking data it is given.
package com.five_corp.ad.internal.context;

public class s_2 {
    public com.five_corp.ad.internal.cache.r_2 cache;
    public com.five_corp.ad.internal.tracking_data.d_2 trackingData;

    public void b(com.five_corp.ad.internal.cache.r_2 cache) { this.cache = cache; }

    public void b(com.five_corp.ad.internal.tracking_data.d_2 trackingData) { this.trackingData = trackingData; }
}
