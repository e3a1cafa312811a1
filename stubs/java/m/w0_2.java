// Stand-in for Compose's LocalOverscrollConfiguration holder (foundation), under the short name the app's shrunk code uses.
package m;

public final class w0_2 {
    public static final g0.m2_2 a = new g0.m2_2(null);

    private w0_2() {
    }
}
