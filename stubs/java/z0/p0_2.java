// Stand-in for Compose's SolidColor brush (ui-graphics), under the short name the app's shrunk code uses.
package z0;

public final class p0_2 {
    public final long a;

    public p0_2(long color) {
        this.a = color;
    }
}
