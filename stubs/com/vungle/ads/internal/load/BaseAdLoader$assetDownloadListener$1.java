// Stand-in for the Vungle SDK's BaseAdLoader's asset download listener (DispatchTask kind 26).
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;
import java.io.File;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(File f, BaseAdLoader$assetDownloadListener$1 l, DownloadRequest r, BaseAdLoader loader) {}
}
