// Stand-in for Kotlin's String.toIntOrNull, under the short name the app's shrunk code uses.
package n4;

public final class n_2 {
    private n_2() {
    }

    public static Integer j0(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }
}
