/*
 * A composable lambda that picks one DacSettingsScreens content function by mode. It calls that
 * function with the captured controller, the composer it is invoked with, and the captured flags.
 * Modes 2 and 3 both show DownloadContent, 4 and 5 both show drawTailnetStatus, and any mode
 * outside 0 to 5 shows showAbout.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenBlock implements Function2 {
    public final int mode;
    public final r.t_2 controller;
    public final int flags;

    public ScreenBlock(r.t_2 controller, int flags, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer comes from the caller on each invoke, while controller and flags are fixed
        // at construction.
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0: {
                // Every branch sets bit 0 of flags and passes the result through g0.d_2.T, so the
                // branches differ only in which function they call.
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.linkSection(controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.NetworkStatusContent(controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.DownloadContent(controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.DownloadContent(controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.drawTailnetStatus(controller, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.drawTailnetStatus(controller, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = g0.d_2.T(flags | 1);
                DacSettingsScreens.showAbout(controller, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
