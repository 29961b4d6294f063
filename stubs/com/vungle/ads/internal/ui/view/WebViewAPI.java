// Stand-in for the Vungle SDK's WebViewAPI (its MraidDelegate).
package com.vungle.ads.internal.ui.view;

public interface WebViewAPI {
    interface MraidDelegate {}
}
