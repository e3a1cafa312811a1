/*
 * Composable-content function that keeps one row's LinkState item, its selected flag and its click
 * callback, and on each invoke passes them with the composer to DacSettingsScreens.ActionRow,
 * returning Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    public final int mode;
    public final LinkState item;
    public final boolean selected;
    public final Function0 onClick;

    public ActionRowContent(LinkState item, boolean selected, Function0 onClick, int flags, int mode) {
        this.mode = mode;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Mode 0 and every other value make the same ActionRow call, so the stored mode does not
        // change what is drawn.
        switch (this.mode) {
            case 0:
                g0.p_2 composer = (g0.p_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags = g0.d_2.T(1);
                DacSettingsScreens.ActionRow(this.item, this.selected, this.onClick, composer, flags);
                return Unit.INSTANCE;
            default:
                g0.p_2 composer2 = (g0.p_2) composerArg;
                ((Integer) changedArg).getClass();
                int flags2 = g0.d_2.T(1);
                DacSettingsScreens.ActionRow(this.item, this.selected, this.onClick, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
