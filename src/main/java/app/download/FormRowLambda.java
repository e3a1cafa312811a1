/*
 * Two-argument function that redraws one switch row by forwarding its stored fields to
 * DacSettingsScreens.switchRow. It passes flags through g0.d_2.T with its lowest bit set; for
 * example, flags 3072 becomes 3073. The third value fills the same switchRow slot that
 * ConnectionCardContent fills with the switch's checked state.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormRowLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final float weight;
    public final Function1 onValueChange;
    public final int flags;
    public final int mode;

    public FormRowLambda(String title, String subtitle, boolean enabled, float weight, Function1 onValueChange, int flags, int mode) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.weight = weight;
        this.onValueChange = onValueChange;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g0.p_2 composer = (g0.p_2) composerArg;
        ((Number) changedArg).intValue();
        DacSettingsScreens.switchRow(title, subtitle, enabled, weight, onValueChange, composer, g0.d_2.T(flags | 1), mode);
        return Unit.INSTANCE;
    }
}
