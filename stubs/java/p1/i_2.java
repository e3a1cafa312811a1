// Stand-in for Compose's ContentScale (ui), under the short name the app's shrunk code uses.
package p1;

public final class i_2 {
    /** Crop */
    public static final Object a = new Object();

    private i_2() {
    }
}
