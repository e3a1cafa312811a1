/*
 * Composable callback that draws one checkable settings row through DacSettingsScreens.checkRow
 * from the stored title, subtitle, checked state and click handler.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConnectAction implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final Function0 onClick;
    public final int caption;

    public ConnectAction(int caption, Function0 onClick, String title, String subtitle, boolean checked) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onClick = onClick;
        this.caption = caption;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).getClass();
        // caption is OR-ed with 1 before going through g0.d_2.T, and that result is checkRow's
        // first argument.
        DacSettingsScreens.checkRow(g0.d_2.T(this.caption | 1), this.onClick, composer, this.title, this.subtitle, this.checked);
        return Unit.INSTANCE;
    }
}
