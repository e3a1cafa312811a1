// Stand-in for Kotlin's StringsKt helpers (take, trim, split, removePrefix, substringBefore/After ...), under the app's short name.
package n4;

import java.util.List;

public final class g_2 {
    private g_2() {
    }

    // take
    public static String D0(String s, int n) {
        return kotlin.text.StringsKt.take(s, n);
    }

    // trimEnd(chars)
    public static String F0(String s, char... chars) {
        return kotlin.text.StringsKt.trimEnd(s, chars);
    }

    // trim
    public static CharSequence E0(String s) {
        return kotlin.text.StringsKt.trim((CharSequence) s);
    }

    // isBlank
    public static boolean s0(String s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    // split(chars)
    public static List x0(CharSequence s, char[] delimiters) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }

    // split(strings)
    public static List y0(CharSequence s, String[] delimiters) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }

    // removePrefix
    public static String v0(String s, String prefix) {
        return kotlin.text.StringsKt.removePrefix(s, prefix);
    }

    // substringBefore(char, missing)
    public static String A0(String s, char delimiter, String missing) {
        return kotlin.text.StringsKt.substringBefore(s, delimiter, missing);
    }

    // substringAfter(string, missing)
    public static String B0(String s, String delimiter, String missing) {
        return kotlin.text.StringsKt.substringAfter(s, delimiter, missing);
    }

    // contains(char)
    public static boolean k0(CharSequence s, char c) {
        return kotlin.text.StringsKt.contains(s, c, false);
    }
}
