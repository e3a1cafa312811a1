package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Closeables {

    /** Returns null when the bytes are not an image. */
    public static Bitmap decodeBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private Closeables() {}
}
