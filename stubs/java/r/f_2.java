// Stand-in for Compose's Arrangement.HorizontalOrVertical (foundation), under the short name the app's shrunk code uses.
package r;

public final class f_2 {
    /** gap between children, in dp */
    public final float a;

    f_2(float spacing) {
        this.a = spacing;
    }

    static float gap(Object arrangement) {
        return arrangement instanceof f_2 ? ((f_2) arrangement).a : 0;
    }
}
