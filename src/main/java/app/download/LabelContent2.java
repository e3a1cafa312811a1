package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent2 implements Function2 {
    public final String label;
    public final String hint;
    public final Integer count;
    public final long timestamp;
    public final int defaults;

    public LabelContent2(String label, long timestamp, String hint, Integer count, int changed, int defaults) {
        this.label = label;
        this.timestamp = timestamp;
        this.hint = hint;
        this.count = count;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = g0.d_2.T(1);
        DacSettingsScreens.infoRow(this.label, this.timestamp, this.hint, this.count, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
