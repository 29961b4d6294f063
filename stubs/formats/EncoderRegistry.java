// Stand-in for the image-compress plug-in's format table: 0 JPEG, 1 PNG, 3 WEBP (2, HEIC, has no encoder here).
package formats;

import android.graphics.Bitmap;
import encoders.BitmapEncoder;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry {
    public static final Map<Integer, Object> encoders = new HashMap<>();

    static {
        encoders.put(0, new BitmapEncoder(Bitmap.CompressFormat.JPEG));
        encoders.put(1, new BitmapEncoder(Bitmap.CompressFormat.PNG));
        encoders.put(3, new BitmapEncoder(Bitmap.CompressFormat.WEBP));
    }
}
