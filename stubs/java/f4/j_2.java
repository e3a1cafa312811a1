// Stand-in for Kotlin's Intrinsics, under the short name the app's shrunk code uses.
package f4;

public final class j_2 {
    private j_2() {
    }

    // areEqual
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // checkNotNull
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    // checkNotNullExpressionValue
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    // checkNotNullParameter
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    // throwUninitializedPropertyAccessException
    public static void h(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
