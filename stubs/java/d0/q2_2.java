// Stand-in for Material3's RadioButton, under the short name the app's shrunk code uses.
package d0;

import android.widget.RadioButton;

public final class q2_2 {
    private q2_2() {
    }

    /** RadioButton(selected, onClick, ...): with no onClick the row around it takes the click. */
    public static void a(boolean selected, Object onClick, boolean enabled, Object colors, g0.p_2 composer, int changed) {
        RadioButton v = new RadioButton(composer.context());
        v.setChecked(selected);
        if (onClick != null) compose.Ui.click(v, onClick, true);
        else {
            v.setClickable(false);
            v.setFocusable(false);
        }
        compose.Ui.add(composer, v, null);
    }
}
