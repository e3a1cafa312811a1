// Stand-in for Kotlin's createFailure(Throwable) (a Result.Failure value, q3.h_2), in the app package the shrunk code puts it.
package app.download;

public final class z2_2 {
    private z2_2() {
    }

    public static Object k(Throwable exception) {
        return new q3.h_2(exception);
    }
}
