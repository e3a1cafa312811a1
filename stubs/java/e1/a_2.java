// Stand-in for Compose's BitmapPainter (ui-graphics), under the short name the app's shrunk code uses.
package e1;

public final class a_2 {
    public final z0.g_2 a;
    public final long b;
    /** filterQuality */
    public int g;

    public a_2(z0.g_2 image, long size) {
        this.a = image;
        this.b = size;
    }
}
