// Stand-in for the Vungle SDK's AssetDownloadListener.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    class DownloadError {}
}
