// Stand-in for the Vungle SDK's Downloader.
package com.vungle.ads.internal.downloader;

public interface Downloader {
}
