// Stand-in for Material3's Checkbox; no shrunk name exists, the screens call it by this one.
package d0;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class Checkbox {
    private Checkbox() {
    }

    static void wire(CompoundButton v, boolean checked, Object onCheckedChange, boolean enabled) {
        v.setChecked(checked);
        v.setEnabled(enabled && onCheckedChange != null);
        if (onCheckedChange != null) v.setOnCheckedChangeListener((b, now) -> compose.Ui.call(onCheckedChange, now));
    }

    /** Checkbox(checked, onCheckedChange (a Function1 of Boolean, or null), modifier, enabled): an android CheckBox. */
    public static void a(boolean checked, Object onCheckedChange, Object modifier, boolean enabled, g0.p_2 composer, int changed) {
        CheckBox v = new CheckBox(composer.context());
        wire(v, checked, onCheckedChange, enabled);
        compose.Ui.add(composer, v, modifier);
    }
}
