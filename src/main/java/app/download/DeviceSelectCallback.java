package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tab list's click: with the panel beside the body (wide) the tab is shown there, otherwise
 * it is opened in a sheet.
 */
public final class DeviceSelectCallback implements Function1 {
    public final boolean wide;
    public final g0.a1_2 phase;
    public final g0.a1_2 sheetTab;

    public DeviceSelectCallback(boolean wide, g0.a1_2 phase, g0.a1_2 sheetTab) {
        this.wide = wide;
        this.phase = phase;
        this.sheetTab = sheetTab;
    }

    @Override
    public final Object invoke(Object tab) {
        (this.wide ? this.phase : this.sheetTab).setValue((LinkState) tab);
        return Unit.INSTANCE;
    }
}
