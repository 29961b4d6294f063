// Stand-in for the Vungle SDK's VungleThreadPoolExecutor.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
}
