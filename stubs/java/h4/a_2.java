// Stand-in for R8-merged kotlin and Compose file-facade statics (TextUnit, coerceIn, roundToInt, closeFinally, verticalScroll ...), under the short name the app's shrunk code uses.
package h4;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class a_2 {
    private a_2() {
    }

    /** Int.sp */
    public static long I(int value) {
        return N(value, 0x100000000L);
    }

    /** TextUnit(value, type) */
    public static long N(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /** TextUnit.isUnspecified */
    public static boolean M(long textUnit) {
        return (textUnit & 0xFF00000000L) == 0;
    }

    /** verticalScroll(state): the view goes in a ScrollView */
    public static s0.Modifier c0(s0.q_2 modifier, Object scrollState) {
        return s0.Mod.then(modifier, s0.Mod.of(s0.Mod.SCROLL, 0, 0, scrollState));
    }

    /** rememberScrollState(): the ScrollView keeps its own position */
    public static Object P(g0.p_2 composer) {
        return new Object();
    }

    public static int v(int value, int min, int max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return Math.max(min, Math.min(max, value));
    }

    public static float u(float value, float min, float max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return Math.max(min, Math.min(max, value));
    }

    /** decodes an image; null when the bytes are not one */
    public static Object n(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** closeFinally(closeable, cause) */
    public static void s(InputStream in, Throwable cause) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            if (cause == null) throw new RuntimeException(e);
            cause.addSuppressed(e);
        }
    }

    /** Key(nativeKeyCode) */
    public static long f(int keyCode) {
        return ((long) keyCode) << 32;
    }

    public static void X(String message) {
        throw new IllegalArgumentException(message);
    }

    /** roundToInt */
    public static int Q(float value) {
        if (Float.isNaN(value)) throw new IllegalArgumentException("Cannot round NaN value.");
        return Math.round(value);
    }

    /** SelectionHandle(...): views draw their own handles. */
    public static void g(b0.n_2 offsetProvider, boolean isStart, l2.h_2 direction, boolean handlesCrossed,
                         long minTouchTargetSize, s0.q_2 modifier, g0.p_2 composer, int changed) {
    }

    /** TextRange(start, end) */
    public static long j(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
