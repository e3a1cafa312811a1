package app.download;

/** Thread and failure helpers (see {@link Events}). */
public final class Tasks {

    public static void runInThread(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static Object failure(Throwable t) {
        return z2_2.k(t);
    }

    private Tasks() {}
}
