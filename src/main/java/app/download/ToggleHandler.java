/*
 * Applies one settings change, chosen by the fixed kind. Kind 0 stores the boolean under "on" in
 * LinkState2's preferences, then either calls a.a_2.K or stops LinkService, and bumps
 * DacSettingsScreens.counter. The other kinds each pass one value to DownloadSync.changeSettings
 * with their own int.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.Tailnet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleHandler implements Function1 {

    public final int kind;
    public final Context context;

    public ToggleHandler(Context ctx, int kind) {
        this.kind = kind;
        this.context = ctx;
    }

    @Override
    public final Object invoke(Object param) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                boolean on = ((Boolean) param).booleanValue();
                Context ctx = this.context;
                // apply() updates the preferences in memory at once and writes them to disk in the
                // background.
                LinkState2.getPrefs(ctx).edit().putBoolean("on", on).apply();
                // LinkService is stopped only when on is false and Tailnet.isTailnetEnabled is
                // false. With on false and the tailnet enabled, the a.a_2.K path still runs.
                if (on || Tailnet.isTailnetEnabled(ctx)) {
                    a.a_2.K(ctx, false);
                } else {
                    ctx.stopService(new Intent(ctx, LinkService.class));
                }
                g0.e1_2 refreshCounter = DacSettingsScreens.counter;
                // Adds one to the counter's current value after each kind-0 change, for example 3
                // becomes 4.
                refreshCounter.i(refreshCounter.h() + 1);
                return unit;
            }
            case 1: {
                Boolean value = (Boolean) param;
                // getClass throws NullPointerException for a null Boolean before changeSettings is
                // called.
                value.getClass();
                DownloadSync.changeSettings(this.context, value, null, null, null, 28);
                return unit;
            }
            case 2: {
                // Selection 1 sends Boolean.TRUE; any other value, such as 0 or 2, sends FALSE.
                int selection = ((Integer) param).intValue();
                DownloadSync.changeSettings(this.context, null, null, Boolean.valueOf(selection == 1), null, 22);
                return unit;
            }
            // Each kind other than 0, 1 and 2 lands here and sends the value in the fourth
            // settings slot with 14.
            default: {
                Boolean value = (Boolean) param;
                value.getClass();
                DownloadSync.changeSettings(this.context, null, null, null, value, 14);
                return unit;
            }
        }
    }
}
