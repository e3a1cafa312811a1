package app.download;

import kotlin.Unit;

public final class TransferAction implements e4.e_2 {
    public final String title;
    public final String subtitle;
    /**
     * path is a long, passed straight through to chevronRow.
     */
    public final long path;
    public final boolean enabled;
    public final e4.a_2 onClick;
    public final int changed;
    public final int defaults;

    public TransferAction(String title, String subtitle, long path, boolean enabled, e4.a_2 onClick, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always set on changed before T. defaults goes to chevronRow as given.
        int flags = g0.d_2.T(this.changed | 1);
        DacSettingsScreens.chevronRow(this.title, this.subtitle, this.path, this.enabled, this.onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
