// Stand-in for the Vungle SDK's MraidJsLoader's download callback (DispatchTask kinds 27, 28).
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;
import java.io.File;

public class MraidJsLoader$downloadJs$1$2 {
    public static void a(AssetDownloadListener.DownloadError e, DownloadRequest r, AdPayload p, File f) {}

    public static void b(File f1, File f2, AdPayload p, File f3) {}
}
