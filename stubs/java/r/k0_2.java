// Stand-in for Compose's rowMeasurePolicy (foundation), under the short name the app's shrunk code uses.
package r;

public final class k0_2 {
    private k0_2() {
    }

    public static l0_2 a(Object arrangement, s0.h_2 alignment, g0.p_2 composer, int changed) {
        return new l0_2(f_2.gap(arrangement), alignment == null ? 0 : alignment.g);
    }
}
