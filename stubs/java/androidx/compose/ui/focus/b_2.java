// Stand-in for Compose's FocusOwnerImpl (clearFocus), under the short name the app's shrunk code uses.
package androidx.compose.ui.focus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class b_2 implements x0.g_2 {
    private final View root;

    public b_2(View root) {
        this.root = root;
    }

    /** clearFocus: the focused view loses focus and the keyboard goes away. */
    public void a(int focusDirection, boolean force, boolean refreshEvents) {
        View focused = root.findFocus();
        if (focused == null) return;
        focused.clearFocus();
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
}
