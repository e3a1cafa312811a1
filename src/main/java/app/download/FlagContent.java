/*
 * Two-argument callback that calls DacSettingsScreens.showDiscovery with the captured flag and the
 * given composer, passing the value of g0.d_2.T(1) rather than the incoming second argument.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagContent implements Function2 {
    public final boolean flag;

    public FlagContent(int changed, boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = g0.d_2.T(1);
        DacSettingsScreens.showDiscovery(this.flag, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
