package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreamAction implements Function2 {
    public final String text;
    public final long color;

    /**
     * i is ignored. The colour goes to tintedText unchanged, along with the text.
     */
    public StreamAction(String text, long color, int i) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = g0.d_2.T(1);
        DacSettingsScreens.tintedText(this.text, this.color, composer, changed);
        return Unit.INSTANCE;
    }
}
