package app.download;

import kotlin.Unit;

public final class ToggleRowLambda implements e4.e_2 {
    public final String label;
    public final boolean checked;
    public final boolean enabled;
    public final e4.c_2 onChange;
    public final int flags;

    /**
     * changed is dropped; only flags is kept, and it is passed as the last argument.
     */
    public ToggleRowLambda(String label, boolean checked, boolean enabled, e4.c_2 onChange, int changed, int flags) {
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        g0.p_2 composer = (g0.p_2)composerArg;
        ((Number)changedArg).intValue();
        // Always passes g0.d_2.T(1); the incoming changed value is read and discarded.
        DacSettingsScreens.TitleSwitchRow(this.label, this.checked, this.enabled, this.onChange, composer, g0.d_2.T(1), this.flags);
        return Unit.INSTANCE;
    }
}
