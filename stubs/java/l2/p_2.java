// Stand-in for Compose's TextMotion (c = Static), under the short name the app's shrunk code uses.
package l2;

public class p_2 {
    public static final p_2 c = new p_2(1, false);

    public final int a;
    public final boolean b;

    public p_2(int linearity, boolean subpixelTextPositioning) {
        this.a = linearity;
        this.b = subpixelTextPositioning;
    }
}
