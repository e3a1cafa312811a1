/*
 * Adapts one of two row-drawing calls to a two-argument function. Kind 0 casts payload to a
 * CoreProfile and calls DacSettingsScreens.drawCoreSelector, and any other kind casts it to a
 * String and calls TextRow. The second argument is unboxed as a Number, but its value is not
 * passed on: both paths pass g0.d_2.T(1) instead and return Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionHandler implements Function2 {
    public final Object payload;
    public final int kind;

    public ActionHandler(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
            {
                CoreProfile coreProfile = (CoreProfile)this.payload;
                g0.p_2 composer = (g0.p_2)composerArg;
                ((Number)changedArg).intValue();
                DacSettingsScreens.drawCoreSelector(coreProfile, composer, g0.d_2.T(1));
                break;
            }
            default:
            {
                String text = (String)this.payload;
                g0.p_2 composer = (g0.p_2)composerArg;
                ((Number)changedArg).intValue();
                DacSettingsScreens.TextRow(text, composer, g0.d_2.T(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
