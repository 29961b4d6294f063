// Stand-in for androidx's ExifInterface: reads the EXIF orientation through Android's own ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException { exif = new android.media.ExifInterface(in); }

    /** Rotation in degrees that the orientation tag asks for (0, 90, 180 or 270). */
    public int l() {
        switch (exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1)) {
            case 3: case 4: return 180;
            case 5: case 8: return 270;
            case 6: case 7: return 90;
            default: return 0;
        }
    }
}
