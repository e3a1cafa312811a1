// Stand-in for Compose's Offset statics (two packed floats), under the short name the app's shrunk code uses.
package y0;

public final class c_2 {
    private c_2() {
    }

    public static float d(long v) {
        return Float.intBitsToFloat((int) (v >>> 32));
    }

    public static float e(long v) {
        return Float.intBitsToFloat((int) v);
    }
}
