/*
 * Holds the arguments of one DacSettingsScreens.infoRow call and replays that call with the same
 * label, colour, hint, icon and defaults whenever the composer invokes it.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoRowContent implements Function2 {
    public final String label;
    public final String hint;
    public final Integer iconRes;
    public final long color;
    public final int defaults;

    public InfoRowContent(String label, long color, String hint, Integer iconRes, int changed, int defaults) {
        this.label = label;
        this.color = color;
        this.hint = hint;
        this.iconRes = iconRes;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = g0.d_2.T(1);
        DacSettingsScreens.infoRow(this.label, this.color, this.hint, this.iconRes, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
