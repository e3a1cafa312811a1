// Stand-in for Compose's CornerRadius statics (two packed floats), under the short name the app's shrunk code uses.
package y0;

public final class a_2 {
    private a_2() {
    }

    public static float b(long v) {
        return Float.intBitsToFloat((int) (v >>> 32));
    }

    public static float c(long v) {
        return Float.intBitsToFloat((int) v);
    }
}
