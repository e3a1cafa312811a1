// Stand-in for Kotlin's Intrinsics under its second name in the app's code (same checks as f4.j_2).
package f4;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean a(Object first, Object second) {
        return j_2.a(first, second);
    }

    public static void d(Object value, String expression) {
        j_2.d(value, expression);
    }

    public static void e(Object value, String paramName) {
        j_2.e(value, paramName);
    }

    public static void h(String propertyName) {
        j_2.h(propertyName);
    }
}
