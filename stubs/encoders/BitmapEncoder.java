// Stand-in for the image-compress plug-in's common format handler: scale, rotate and compress with Android's Bitmap.
package encoders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import java.io.OutputStream;

public class BitmapEncoder implements ImageEncoder {
    private final Bitmap.CompressFormat format;

    public BitmapEncoder(Bitmap.CompressFormat format) { this.format = format; }

    @Override
    public void encode(Context context, byte[] bytes, OutputStream out, int width, int height, int maxWidth,
            int rotation, boolean onlyScaleDown, int quality) {
        Bitmap src = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Fit inside width x height (and maxWidth when given); onlyScaleDown never enlarges.
        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / src.getWidth());
        if (onlyScaleDown) scale = Math.min(scale, 1f);
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postRotate(rotation);
        Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true).compress(format, quality, out);
    }
}
