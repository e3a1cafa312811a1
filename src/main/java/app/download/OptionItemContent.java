/*
 * Stores the arguments of one DacSettingsScreens.optionItem call and replays that call each time
 * it is invoked with a composer, so the item can be drawn again with the same values. The first
 * invoke argument is cast to the composer, and the second is only converted to an int.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionItemContent implements Function2 {
    /**
     * Each value is kept as given; checked and progress are boxed types, so either may be null.
     */
    public OptionItemContent(int iconRes, String title, String subtitle, long color, boolean active, Boolean checked, boolean enabled, boolean divided, Float progress, Function0 onClick, int changed, int defaults) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.active = active;
        this.checked = checked;
        this.enabled = enabled;
        this.divided = divided;
        this.progress = progress;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 of changed is always set before passing through T; defaults goes as the last argument.
        int updateChangedFlags = g0.d_2.T(this.changed | 1);
        // The arguments keep the constructor's order, with the composer and the updated flags
        // placed before defaults.
        DacSettingsScreens.optionItem(this.iconRes, this.title, this.subtitle, this.color, this.active, this.checked, this.enabled, this.divided, this.progress, this.onClick, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }

    public final boolean active;
    public final String subtitle;
    public final boolean enabled;
    public final long color;
    public final int defaults;
    public final int iconRes;
    public final Function0 onClick;
    public final Float progress;
    public final Boolean checked;
    public final String title;
    public final boolean divided;
    public final int changed;
}
