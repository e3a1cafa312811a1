// Stand-in for Compose's AndroidImageBitmap (ui-graphics), under the short name the app's shrunk code uses.
package z0;

import android.graphics.Bitmap;

public final class g_2 {
    public final Bitmap a;

    public g_2(Bitmap bitmap) {
        this.a = bitmap;
    }
}
