// Stand-in for the Vungle SDK's MraidJsLoader: keeps the download requests given to a().
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.util.PathProvider;
import java.util.ArrayList;
import java.util.List;

public class MraidJsLoader {
    public static final List<Object[]> calls = new ArrayList<>();

    public static void a(DownloadResultListener listener, AdPayload payload, PathProvider pathProvider,
            Downloader downloader, VungleThreadPoolExecutor executor) {
        calls.add(new Object[] {listener, payload, pathProvider, downloader, executor});
    }

    public interface DownloadResultListener {
    }
}
