// Stand-in for Kotlin's mapCapacity (initial HashMap capacity for n entries), under the app's short name.
package r3;

public final class w_2 {
    private w_2() {
    }

    public static int E(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
