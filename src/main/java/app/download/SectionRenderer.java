/*
 * Holds the arguments for one DacSettingsScreens.tintedPanel call and repeats that call each time
 * invoke runs with a composer.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionRenderer implements Function2 {

    public final s0.q_2 modifier;
    public final long color;
    public final float elevation;
    public final o0.a_2 content;
    public final int changed;
    public final int changedDefault;

    public SectionRenderer(s0.q_2 modifier, long color, float elevation, o0.a_2 content, int changed, int changedDefault) {
        this.modifier = modifier;
        this.color = color;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composer, Object param) {
        // param must be an Integer or the cast throws; only the composer argument reaches
        // tintedPanel.
        g0.p_2 composerImpl = (g0.p_2) composer;
        ((Integer) param).getClass();
        // changed is OR-ed with 1 before g0.d_2.T, so 6 becomes 7 and 7 stays 7. changedDefault
        // passes through as it is.
        DacSettingsScreens.tintedPanel(this.modifier, this.color, this.elevation, this.content, composerImpl, g0.d_2.T(this.changed | 1), this.changedDefault);
        return Unit.INSTANCE;
    }
}
