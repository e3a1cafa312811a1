// Stand-in for Kotlin's FilesKt (deleteRecursively, readText), under the short name the app's shrunk code uses.
package c4;

import java.io.File;

public final class i_2 {
    private i_2() {
    }

    public static boolean g0(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    public static String h0(File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }
}
