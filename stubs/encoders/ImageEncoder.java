// Stand-in for the image-compress plug-in's format handler: encodes the image into out.
package encoders;

import android.content.Context;
import java.io.OutputStream;

public interface ImageEncoder {
    void encode(Context context, byte[] bytes, OutputStream out, int width, int height, int maxWidth, int rotation,
            boolean onlyScaleDown, int quality) throws Exception;
}
