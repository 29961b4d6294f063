// Stand-in for the Vungle SDK's DownloadRequest.
package com.vungle.ads.internal.downloader;

public class DownloadRequest {}
