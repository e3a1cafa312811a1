// Stand-in for Kotlin's Charsets (a = UTF-8), under the short name the app's shrunk code uses.
package n4;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a_2() {
    }
}
