/*
 * Supplies the body of a sheet as a three-argument function. It reads host and pin from the picked
 * DiscoveredDevice, using empty strings when none is set, builds a dismiss handler bound to
 * formOpen, and hands these values together with editHost to DacSettingsScreens.showConnectForm.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectFormSheet implements Function3 {
    /**
     * Holds the DiscoveredDevice whose host and pin fill the form; null is allowed and yields a
     * blank form.
     */
    public final g0.a1_2 picked;
    public final boolean editHost;
    public final g0.a1_2 formOpen;

    public ConnectFormSheet(boolean editHost, g0.a1_2 picked, g0.a1_2 formOpen) {
        this.editHost = editHost;
        this.picked = picked;
        this.formOpen = formOpen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        r.t_2 controller = (r.t_2) obj;
        g0.p_2 composer = (g0.p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(controller, "$this$Sheet");
        // When intValue masked with 17 equals 16 and composer.D() returns true, only composer.R()
        // runs and no form is emitted.
        if ((intValue & 17) != 16 || !composer.D()) {
            g0.a1_2 composeState = this.picked;
            DiscoveredDevice device = (DiscoveredDevice) composeState.getValue();
            // The state is read once for host and once for pin; with no device picked, both become
            // "", so the form opens with empty fields.
            String host = device != null ? device.host : "";
            DiscoveredDevice device2 = (DiscoveredDevice) composeState.getValue();
            String pin = device2 != null ? device2.pin : "";
            g0.a1_2 mutableState = this.formOpen;
            composer.W(-61628444);
            Object rememberedValue = composer.M();
            // The dismiss handler is remembered with no keys, so it keeps the formOpen state from
            // the first composition even if a new one is passed.
            if (rememberedValue == g0.l_2.a) {
                // When composer.M() returns g0.l_2.a, a ValueSetter over formOpen with 15 is built
                // and passed to composer.f0; otherwise the object from M() is used as the handler.
                rememberedValue = new ValueSetter(mutableState, 15);
                composer.f0(rememberedValue);
            }
            Function0 onDismiss = (Function0) rememberedValue;
            composer.q(false);
            // editHost goes last and the two strings in host, pin order.
            DacSettingsScreens.showConnectForm(3072, onDismiss, composer, host, pin, editHost);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
