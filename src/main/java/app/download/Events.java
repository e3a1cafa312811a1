package app.download;

import android.view.View;

/**
 * Thread and failure helpers. The thread helpers start a named thread that runs the block (mask 23:
 * started, not a daemon, default class loader and priority); the failure helpers wrap a Throwable
 * as a kotlin Result failure (q3.h_2).
 */
public final class Events {

    public static void post(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static void submit(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static void schedule(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static void startThread(String name, Object block, int mask) {
        p3.z2_2.v(name, block, mask);
    }

    public static Object createFailure(Throwable t) {
        return z2_2.k(t);
    }

    public static Object toFailure(Throwable t) {
        return z2_2.k(t);
    }

    public static Object failure(Throwable t) {
        return z2_2.k(t);
    }

    public static Object failureOf(Throwable t) {
        return z2_2.k(t);
    }

    public static Object logError(Throwable t) {
        return z2_2.k(t);
    }

    /** The activity's content view: the view as it is. */
    public static View wrap(View view) {
        return view;
    }

    private Events() {}
}
