// Stand-in for the Five ad SDK's AdLoader (its obfuscated lambda bodies, forwarded by ad.dispatch and BackgroundTask).
package com.five_corp.ad;

import com.five_corp.ad.internal.context.g_2;
import com.five_corp.ad.internal.context.t_2;
import com.five_corp.ad.internal.m_2;
import com.five_corp.ad.internal.util.b_2;

public class AdLoader {
    public interface CollectSignalCallback {}

    public interface LoadBannerAdCallback {}

    public interface LoadInterstitialAdCallback {}

    public interface LoadNativeAdCallback {}

    public interface LoadRewardAdCallback {}

    public static void a(CollectSignalCallback cb, b_2 r) {}

    public static void b(CollectSignalCallback cb, b_2 r) {}

    public void a(i_2 a, m_2 b, com.five_corp.ad.internal.ad.a_2 c, com.five_corp.ad.internal.context.h d, g_2 e) {}

    public void a(LoadBannerAdCallback cb, int index, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void b(LoadBannerAdCallback cb, int index, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void a(LoadNativeAdCallback cb, int index, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void b(LoadNativeAdCallback cb, int index, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void a(LoadInterstitialAdCallback cb, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void b(LoadInterstitialAdCallback cb, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void a(LoadRewardAdCallback cb, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void b(LoadRewardAdCallback cb, com.five_corp.ad.internal.context.i_2 ctx) {}

    public void b(CollectSignalCallback cb, t_2 ctx) {}

    public void b(CollectSignalCallback cb, m_2 err) {}

    public void b(com.five_corp.ad.internal.ad.a_2 a, t_2 b, g_2 c, i_2 d, String e, h f) {}

    public void b(BidData bid, g_2 g, i_2 i, h h) {}
}
