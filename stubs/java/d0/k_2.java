// Stand-in for Material3's ButtonDefaults (instance and buttonColors), under the short name the app's shrunk code uses.
package d0;

public final class k_2 {
    public static final r.g0_2 a = new r.g0_2();

    private k_2() {
    }

    /** buttonColors(container, content): the two colour longs */
    public static Object a(Object container, Object content, g0.p_2 composer) {
        return new long[] {(Long) container, (Long) content};
    }
}
