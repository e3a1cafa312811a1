/*
 * Shows the connect form with the values captured at construction, passing them to
 * DacSettingsScreens.showConnectForm each time it is invoked.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the connect form's host, pin, editHost flag and dismiss action until the content runs.
 */
public final class TextFieldContent implements Function2 {
    public final Function0 $onDismiss;
    public final boolean $editHost;
    public final String $host;
    public final String $pin;

    public TextFieldContent(
            int i,
            Function0 onDismiss,
            String host,
            String pin,
            boolean editHost) {
        this.$editHost = editHost;
        this.$host = host;
        this.$pin = pin;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is not read; showConnectForm always gets g0.d_2.T(3073) as its first
        // argument.
        g0.p_2 composer = (g0.p_2) obj;
        DacSettingsScreens.showConnectForm(
                g0.d_2.T(3073),
                this.$onDismiss,
                composer,
                this.$host,
                this.$pin,
                this.$editHost);
        return Unit.INSTANCE;
    }
}
