// Stand-in for Compose's TextRange helpers (start in the high 32 bits, end in the low 32), under the app's short name.
package a2;

public final class j0_2 {
    private j0_2() {
    }

    private static int start(long range) {
        return (int) (range >> 32);
    }

    private static int end(long range) {
        return (int) range;
    }

    // min
    public static int e(long range) {
        return Math.min(start(range), end(range));
    }

    // max
    public static int d(long range) {
        return Math.max(start(range), end(range));
    }

    // length
    public static int c(long range) {
        return d(range) - e(range);
    }

    // collapsed
    public static boolean f(long range) {
        return start(range) == end(range);
    }
}
