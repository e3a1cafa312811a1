/*
 * Click action that applies a bitrate choice for either mobile or Wi-Fi: it sets the matching UI
 * state, writes the choice's key to the link preferences and then calls UsageTracker.start with
 * the context. When constructed with done true it does nothing.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SaveQualityAction implements Function0 {
    public final boolean done;
    public final boolean isMobile;
    public final BitrateMode quality;
    public final Context context;
    public final g0.a1_2 mobileQuality;
    public final g0.a1_2 wifiQuality;

    public SaveQualityAction(boolean done, boolean isMobile, BitrateMode bitrateMode, Context context, g0.a1_2 mutableState, g0.a1_2 mutableState2) {
        this.done = done;
        this.isMobile = isMobile;
        this.quality = bitrateMode;
        this.context = context;
        this.mobileQuality = mutableState;
        this.wifiQuality = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (!this.done) {
            boolean mobile = this.isMobile;
            BitrateMode bitrateMode = this.quality;
            g0.e1_2 counterState = DacSettingsScreens.counter;
            // isMobile picks the state holder and the preference key together, so the state and
            // the saved "q_mobile" or "q_wifi" entry refer to the same network type.
            if (mobile) {
                this.mobileQuality.setValue(bitrateMode);
            } else {
                this.wifiQuality.setValue(bitrateMode);
            }
            UsageTracker usageTracker = UsageTracker.INSTANCE;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "ctx");
            Intrinsics.checkNotNullParameter(bitrateMode, "l");
            LinkState2.getPrefs(context).edit().putString(mobile ? "q_mobile" : "q_wifi", bitrateMode.key).apply();
            // Runs after apply() has put the new value into the in-memory preferences, so a read
            // of that key in start sees it.
            UsageTracker.start(context);
        }
        return Unit.INSTANCE;
    }
}
