package app.download;

/** Thread and failure helpers (see {@link Events}), and the painter of a drawable resource. */
public final class ErrorLog {

    public static void schedule(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static void startThread(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static void runAsync(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static Object report(Throwable t) {
        return z2_2.k(t);
    }

    /** painterResource: the library's Icon takes the drawable's resource id as its painter. */
    public static Object painterResource(int id, int changed, g0.p_2 composer) {
        return Integer.valueOf(id);
    }

    private ErrorLog() {}
}
