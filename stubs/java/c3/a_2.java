// Stand-in for androidx.core EditorInfoCompat's API 30 helper (setInitialSurroundingSubText).
package c3;

import android.view.inputmethod.EditorInfo;

public final class a_2 {
    private a_2() {
    }

    public static void a(EditorInfo info, CharSequence text) {
        info.setInitialSurroundingSubText(text, 0);
    }
}
