// Stand-in for Compose's ColorKt statics (Color(long), Color(int), toArgb) and RectangleShape, under the short name the app's shrunk code uses.
package z0;

public final class j0_2 {
    /** RectangleShape */
    public static final Object a_3 = new Object();

    private j0_2() {
    }

    public static long d(long argb) {
        return argb << 32;
    }

    public static long c(int argb) {
        return ((long) argb) << 32;
    }

    public static int x(long color) {
        return (int) (color >>> 32);
    }
}
