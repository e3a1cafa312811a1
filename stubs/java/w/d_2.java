// Stand-in for Compose's RoundedCornerShape (foundation), under the short name the app's shrunk code uses.
package w;

public final class d_2 {
    /** corner radius in dp (-1: a circle) */
    public final float a;

    d_2(float radius) {
        this.a = radius;
    }
}
