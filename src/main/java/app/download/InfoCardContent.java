/*
 * Captures an info card's elevation, color, modifier, spacing and flag values, and on invoke calls
 * DacSettingsScreens.InfoCard with them and the composer, returning Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoCardContent implements Function2 {
    public final long color;
    public final int changed;
    public final float elevation;
    public final s0.q_2 modifier;
    public final int mask;
    public final float spacing;

    public InfoCardContent(float elevation, long color, s0.q_2 modifier, float spacing, int changed, int mask) {
        this.elevation = elevation;
        this.color = color;
        this.modifier = modifier;
        this.spacing = spacing;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g0.p_2 composer = (g0.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value has its lowest bit forced on before g0.d_2.T, so 6 becomes 7;
        // mask is passed through unchanged.
        int changedFlags = g0.d_2.T(this.changed | 1);
        DacSettingsScreens.InfoCard(this.elevation, this.color, this.modifier, this.spacing, composer, changedFlags, this.mask);
        return Unit.INSTANCE;
    }
}
