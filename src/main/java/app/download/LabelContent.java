/*
 * Provides eight shared composable bodies, one per $kind, each taking a composer and a change mask
 * and drawing one small piece of the settings UI. Kinds 1, 3, 4, 5 and 7 each show a single string
 * resource through p3_2.b, while the others call into DacSettingsScreens or fill a background.
 * Every kind runs the same skip check before drawing.
 */
package app.download;

import com.tortarix.infinitycore.mobile.R;

import compose.widgets.g3_2;
import compose.widgets.p3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    /**
     * The constants differ only in the number they pass; invoke switches on that number alone.
     */
    public static final LabelContent MODE_SELECTOR = new LabelContent(0);
    public static final LabelContent FORGET_LABEL = new LabelContent(1);
    public static final LabelContent BACKGROUND = new LabelContent(2);
    public static final LabelContent ADDRESS_LABEL = new LabelContent(3);
    public static final LabelContent ADDRESS_HINT = new LabelContent(4);
    public static final LabelContent PAIRING_CODE_LABEL = new LabelContent(5);
    public static final LabelContent SIDE_CONTENT = new LabelContent(6);
    public static final LabelContent SPEAKER_NAME_LABEL = new LabelContent(7);
    public final int $kind;

    public LabelContent(int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Each branch casts obj to the composer and obj2 to a Number. When the mask's low two bits
        // equal 2 and composer.D() is true, only composer.R() runs, and the branch still returns
        // Unit.
        switch (this.$kind) {
            case 0:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else DacSettingsScreens.showModeSelector(0, composer);
                    return unit;
                }
            case 1:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    // The label text is looked up with q.f_2.y from the string resource and passed
                    // as the first argument; the other arguments are the same fixed values in
                    // every label branch.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else p3_2.b(q.f_2.y(R.string.forget, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070);
                    return unit;
                }
            case 2:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    // Fills the whole area with Colors.swatch1 and places the shared leading
                    // content inside.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else g3_2.a(androidx.compose.foundation.layout.c_2.b, null, Colors.swatch1, 0L, 0.0F, 0.0F,
                            ComposableCache.leadingContent, composer, 12582918, 122);
                    return unit;
                }
            case 3:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else p3_2.b(q.f_2.y(R.string.address, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070);
                    return unit;
                }
            case 4:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else p3_2.b(q.f_2.y(R.string.address_hint, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070);
                    return unit;
                }
            case 5:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else p3_2.b(q.f_2.y(R.string.pairing_code, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070);
                    return unit;
                }
            case 6:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else {
                        // Kind 6 calls DacSettingsScreens.show with 6 and draws nothing else
                        // itself.
                        o0.a_2 content = ComposableCache.leadingContent;
                        DacSettingsScreens.show(6, composer);
                    }
                    return unit;
                }
            // The default branch covers kind 7 and every value outside 0 to 6, all of which show
            // the speaker name label.
            default:
                {
                    g0.p_2 composer = (g0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) composer.R();
                    else p3_2.b(q.f_2.y(R.string.speaker_name, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070);
                    return unit;
                }
        }
    }
}
