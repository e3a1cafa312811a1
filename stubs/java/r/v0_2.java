// Stand-in for Compose's WindowInsets value (foundation), under the short name the app's shrunk code uses.
package r;

public final class v0_2 {
    public final int a, b;

    public v0_2(int sides, int type) {
        this.a = sides;
        this.b = type;
    }
}
