// Stand-in for the Vungle SDK's VungleWebClient (its MRAID-command lambda body b).
package com.vungle.ads.internal.ui;

import android.os.Handler;
import android.webkit.WebView;
import com.vungle.ads.internal.ui.view.WebViewAPI;

public class VungleWebClient {
    public static void b(WebViewAPI.MraidDelegate d, String s, G8.v_2 a, Handler h, VungleWebClient c, WebView w) {}
}
