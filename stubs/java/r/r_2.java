// Stand-in for Compose's columnMeasurePolicy (foundation), under the short name the app's shrunk code uses.
package r;

public final class r_2 {
    private r_2() {
    }

    public static s_2 a(Object arrangement, g0.p_2 composer, int changed) {
        return new s_2(f_2.gap(arrangement));
    }
}
