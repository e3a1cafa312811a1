/*
 * Calls one of four DacSettingsScreens composables with arguments captured at construction, chosen
 * by variant. invoke takes the composer as its first argument and does not read the second. $tone
 * and $state hold the composable's first two arguments, so their types depend on variant.
 */
package app.download;

import g0.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableCall implements Function2 {
    /**
     * 0 is LinkStateContent, 1 is Label, 2 is ChoiceList, and any other value is DeviceRow.
     */
    public final int variant;
    public final Object $tone;
    public final Object $state;
    public final int $$changed;

    public ComposableCall(int changed, int variant, Object tone, Object state) {
        this.variant = variant;
        this.$tone = tone;
        this.$state = state;
        this.$$changed = changed;
    }

    /**
     * Always builds variant 2; the selected index is kept in $$changed and the last argument is
     * not stored.
     */
    public ComposableCall(List list, int selected, Function1 callback, int flags) {
        this.variant = 2;
        this.$tone = list;
        this.$$changed = selected;
        this.$state = callback;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Unit unit;
        switch (this.variant) {
            case 0:
                DacSettingsScreens.LinkStateContent((r.t_2) this.$tone, (LinkState) this.$state, (p_2) composer, g0.d_2.T(this.$$changed | 1));
                unit = Unit.INSTANCE;
                break;
            case 1:
                DacSettingsScreens.Label((String) this.$tone, (s0.q_2) this.$state, (p_2) composer, g0.d_2.T(this.$$changed | 1));
                unit = Unit.INSTANCE;
                break;
            case 2:
                // $$changed carries the selection here, so a constant 1 goes through g0.d_2.T
                // instead.
                DacSettingsScreens.ChoiceList((List) this.$tone, this.$$changed, (Function1) this.$state, (p_2) composer, g0.d_2.T(1));
                unit = Unit.INSTANCE;
                break;
            default:
                DacSettingsScreens.DeviceRow((AudioDevice) this.$tone, (Function0) this.$state, (p_2) composer, g0.d_2.T(this.$$changed | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
