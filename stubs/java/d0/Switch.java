// Stand-in for Material3's Switch; no shrunk name exists, the screens call it by this one.
package d0;

public final class Switch {
    private Switch() {
    }

    /** Switch(checked, onCheckedChange (a Function1 of Boolean, or null), modifier, enabled): an android Switch. */
    public static void a(boolean checked, Object onCheckedChange, Object modifier, boolean enabled, g0.p_2 composer, int changed) {
        android.widget.Switch v = new android.widget.Switch(composer.context());
        v.setChecked(checked);
        v.setEnabled(enabled && onCheckedChange != null);
        if (onCheckedChange != null) v.setOnCheckedChangeListener((b, now) -> compose.Ui.call(onCheckedChange, now));
        compose.Ui.add(composer, v, modifier);
    }
}
