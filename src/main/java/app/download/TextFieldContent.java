package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the form's text, hint, enabled flag and action until the content runs.
 */
public final class TextFieldContent implements Function2 {
    public final Function0 $action;
    public final boolean $enabled;
    public final String $text;
    public final String $textHint;

    public TextFieldContent(
            int i,
            Function0 action,
            String str,
            String str2,
            boolean z) {
        this.$enabled = z;
        this.$text = str;
        this.$textHint = str2;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        // showConnectForm takes the flags first and the composer third, unlike the usual order.
        DacSettingsScreens.showConnectForm(
                g0.d_2.T(3073),
                this.$action,
                composer,
                this.$text,
                this.$textHint,
                this.$enabled);
        return Unit.INSTANCE;
    }
}
