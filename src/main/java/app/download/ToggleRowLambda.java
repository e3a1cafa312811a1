/*
 * Two-argument function that redraws a titled switch row. It forwards its stored label, checked
 * and enabled flags and onChange callback to DacSettingsScreens.TitleSwitchRow, together with
 * g0.d_2.T(1) and the stored flags. The second argument is unboxed as a Number, but its value is
 * not passed on, and the call returns Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRowLambda implements Function2 {
    public final String label;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onChange;
    public final int flags;

    public ToggleRowLambda(String label, boolean checked, boolean enabled, Function1 onChange, int changed, int flags) {
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g0.p_2 composer = (g0.p_2)composerArg;
        ((Number)changedArg).intValue();
        DacSettingsScreens.TitleSwitchRow(this.label, this.checked, this.enabled, this.onChange, composer, g0.d_2.T(1), this.flags);
        return Unit.INSTANCE;
    }
}
