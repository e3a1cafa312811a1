// Stand-in for Compose's boxed Color (ui-graphics) and two of its constants, under the short name the app's shrunk code uses.
package z0;

public final class u_2 {
    /** White */
    public static final long c = 0xFFFFFFFFL << 32;
    /** Gray */
    public static final long g = 0xFF888888L << 32;
    public final long a;

    public u_2(long color) {
        this.a = color;
    }
}
