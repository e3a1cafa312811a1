/*
 * Draws the text label inside an OutlinedButton, choosing between two formats by $kind. Kind 0
 * shows SampleRateFormatter.label of $code; any other kind shows a DSD label built from $code
 * divided by 44100.
 */
package app.download;

import compose.widgets.p3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class OutlinedLabel implements Function3 {
    public final int $kind;
    public final int $code;

    /**
     * The first argument becomes $code and the second $kind, the reverse of the field declaration
     * order.
     */
    public OutlinedLabel(int i, int i2) {
        this.$kind = i2;
        this.$code = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$kind) {
            case 0:
                {
                    r.m0_2 OutlinedButton = (r.m0_2) obj;
                    g0.p_2 composer = (g0.p_2) obj2;
                    int i = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                    // When the mask ANDed with 17 equals 16 and composer.D() is true, only
                    // composer.R() runs and no label is drawn.
                    if ((i & 17) == 16 && composer.D()) {
                        composer.R();
                    } else {
                        p3_2.b(
                                SampleRateFormatter.label(this.$code), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    r.m0_2 OutlinedButton = (r.m0_2) obj;
                    g0.p_2 composer = (g0.p_2) obj2;
                    int i = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                    if ((i & 17) == 16 && composer.D()) {
                        composer.R();
                    } else {
                        // Integer division: a code of 2822400 passes 64 to b.b_2.d, and any code
                        // below 44100 passes 0.
                        p3_2.b(
                                b.b_2.d("DSD", this.$code / 44100),
                                null,
                                0L,
                                0L,
                                0L,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
