/*
 * Composable callback that draws one chevron row through DacSettingsScreens.chevronRow from the
 * stored title, subtitle, colour, enabled flag and click handler.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TransferAction implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * color is passed straight through to chevronRow.
     */
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public TransferAction(String title, String subtitle, long color, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).getClass();
        // changed is OR-ed with 1 and passed through g0.d_2.T; defaults reaches chevronRow
        // unchanged as its last argument.
        int flags = g0.d_2.T(this.changed | 1);
        DacSettingsScreens.chevronRow(this.title, this.subtitle, this.color, this.enabled, this.onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
