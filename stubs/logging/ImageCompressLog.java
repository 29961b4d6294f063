// Stand-in for the image-compress plug-in's logger.
package logging;

import android.util.Log;

public final class ImageCompressLog {
    public static void log(String msg) { Log.i("flutter_image_compress", msg); }
}
