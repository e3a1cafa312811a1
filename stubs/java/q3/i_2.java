// Stand-in for Kotlin's Result.exceptionOrNull, under the short name the app's shrunk code uses.
package q3;

public final class i_2 {
    private i_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof h_2 ? ((h_2) result).a : null;
    }
}
