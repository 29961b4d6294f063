/*
 * Subclasses WebView and, at construction, installs its own WebViewClient and WebChromeClient,
 * which turn their callbacks into calls on one optional listener. Navigations, both error
 * overloads and page-finished events go to the listener, and a console line marks the JS bridge as
 * ready. Until setListener is called, every hook falls back to default behaviour: no URL is taken
 * over and events are dropped.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.content.Context
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The ad WebView: hands the page's navigations, errors and bridge events to its listener. */
class PFXNativeAdWebView(context: Context) : WebView(context) {
    /**
     * Contract the host implements; takeOverUrlLoading returns true when the host handled the
     * navigation itself, so the WebView does not load it.
     */
    interface PFXNativeAdWebViewListener {
        fun takeOverUrlLoading(context: Context, webview: WebView?, url: String?): Boolean
        fun didFailLoadWithError(webview: WebView?, errorCode: Int, description: String?, failingUrl: String?)
        fun didFailLoadWithError(webview: WebView?, request: WebResourceRequest?, error: WebResourceError?)
        fun jsBridgeLoaded()
        fun loadJSIfNeeded(webview: WebView?)
    }

    /**
     * Null until setListener is called. Each client reads it on every event, so a later
     * setListener takes effect from the next event on.
     */
    private var listener: PFXNativeAdWebViewListener? = null

    fun setListener(listener: PFXNativeAdWebViewListener) {
        this.listener = listener
    }

    init {
        // The clients are installed in init, so a caller that later replaces webViewClient or
        // webChromeClient cuts the listener off from those events.
        webViewClient = object : WebViewClient() {
            // With no listener the answer is false, so the WebView loads the URL itself.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
                listener?.takeOverUrlLoading(view.context, view, url) ?: false

            // The older error callback is passed on through its own listener overload, separately
            // from the request-based one.
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                listener?.didFailLoadWithError(view, errorCode, description, failingUrl)
            }

            // This overload can fire for any resource on the page, not only the main frame, so the
            // listener may see failures of subresources.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                listener?.didFailLoadWithError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Every finished page, including reloads and later navigations, is handed to
                // loadJSIfNeeded.
                listener?.loadJSIfNeeded(view)
            }
        }
        webChromeClient = object : WebChromeClient() {
            // The bridge script logs this line once window.pfxbridge is set up.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Matching on a prefix means any console message that starts with this text fires
                // jsBridgeLoaded, each time it appears.
                if (consoleMessage.message().startsWith("pfxbridge is initialized")) listener?.jsBridgeLoaded()
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }
}
