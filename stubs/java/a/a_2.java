// Stand-in for an R8 merge: ui-text's abstract SegmentFinder base plus unrelated statics (Font, BorderStroke, Image, IntSize, readBytes, readText, boundsInWindow, the LinkService start), under the short name the app's shrunk code uses.
package a;

import android.content.Context;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

public abstract class a_2 {
    public a_2() {
    }

    /** previous boundary */
    public abstract int H(int offset);

    /** next boundary */
    public abstract int F(int offset);

    /** (re)starts LinkService */
    public static void K(Context context, boolean restart) {
        util.LinkUtils.startLinkService(context, restart);
    }

    /** IntSize(width, height) */
    public static long g(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }

    /** Image(painter, modifier, alignment, contentScale, alpha, ...): an ImageView */
    public static void d(e1.a_2 painter, s0.q_2 modifier, s0.i_2 alignment, Object contentScale, float alpha,
                         g0.p_2 composer, int changed, int mask) {
        ImageView v = new ImageView(composer.context());
        d0.g0_2.image(v, painter);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setAlpha(alpha);
        compose.Ui.add(composer, v, modifier);
    }

    /** Font(resId, weight, flags) */
    public static f2.x_2 c(int resId, Object weight, int flags) {
        return new f2.x_2(resId, weight instanceof f2.s_2 ? (f2.s_2) weight : null, flags);
    }

    /** BorderStroke(width, color) */
    public static Object a(float width, long color) {
        return new androidx.compose.foundation.BorderModifierNodeElement(width, new z0.p0_2(color), null);
    }

    public static byte[] I(InputStream in) {
        try {
            return in.readAllBytes();
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    public static String J(BufferedReader reader) {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        try {
            for (int n; (n = reader.read(buf)) >= 0; ) sb.append(buf, 0, n);
        } catch (IOException e) {
            throw sneaky(e);
        }
        return sb.toString();
    }

    /** rethrows a checked exception unchanged, as Kotlin code does */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** boundsInWindow: no layout coordinates are kept, so an empty rectangle */
    public static unnamed.Rect N(unnamed.LayoutCoordinates coordinates) {
        return new unnamed.Rect();
    }
}
