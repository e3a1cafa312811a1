/*
 * Draws the label inside one DSD outlined button. The text is an optional status mark, then the
 * word DSD, then the rate number. Its colour depends on whether the device supports the given
 * format.
 */
package app.download;

import compose.widgets.p3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DsdButtonContent implements Function3 {

    public final String status;

    public final int number;

    public final AudioDevice device;

    public final int format;

    public final long activeColor;

    public DsdButtonContent(String status, int number, AudioDevice device, int format, long activeColor) {
        this.status = status;
        this.number = number;
        this.device = device;
        this.format = format;
        this.activeColor = activeColor;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flagsArg) {
        r.m0_2 outlinedButton = (r.m0_2) receiver;
        g0.p_2 composer = (g0.p_2) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        // When the flag bits read 16 under mask 17 and composer.D() is true, only composer.R()
        // runs and no text is drawn.
        if ((intValue & 17) == 16 && composer.D()) {
            composer.R();
        } else {
            // Only the exact strings yes and no get a mark; any other status, null included, gives
            // no prefix.
            String str = Intrinsics.areEqual(this.status, "yes") ? "\u2713 " : Intrinsics.areEqual(this.status, "no") ? "\u2717 " : "";
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("DSD");
            sb.append(this.number);
            // For example, status yes and number 64 build the text ✓ DSD64. It is drawn in
            // activeColor when device.supports(format) holds and in z0.u_2.g otherwise.
            p3_2.b(sb.toString(), null, this.device.supports(this.format) ? this.activeColor : z0.u_2.g, 0L, 0L, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122874);
        }
        return Unit.INSTANCE;
    }
}
