/*
 * Handles three settings callbacks chosen by kind. Kind 0 applies the tailnet switch: it updates
 * state, saves the "tailnet" preference, starts or stops LinkService as needed and updates
 * DacSettingsScreens.counter. Kind 1 saves the "zip" preference and then calls UsageTracker.start.
 * Kind 2, built by the two-state constructor, stores the trimmed text in state and empties the
 * second state.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.Tailnet;

import util.LinkUtils;
import g0.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrefToggleAction implements Function1 {
    public final int kind;
    /**
     * A Context for kinds 0 and 1, but the second MutableState for kind 2, despite its name.
     */
    public final Object context;
    public final MutableState state;

    public PrefToggleAction(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    public PrefToggleAction(MutableState mutableState, MutableState mutableState2) {
        this.kind = 2;
        this.state = mutableState;
        this.context = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context;
        switch (this.kind) {
            case 0:
                context = (Context) this.context;
                boolean enabled = ((Boolean) obj).booleanValue();
                // The state is set before the preference is written and before the service is
                // touched.
                this.state.setValue(Boolean.valueOf(enabled));
                boolean loaded = Tailnet.nativeLoaded;
                Intrinsics.checkNotNullParameter(context, "ctx");
                LinkState2.getPrefs(context).edit().putBoolean("tailnet", enabled).apply();
                // Starts the service only when turning on while LinkState2.isEnabled() is false,
                // so an enabled link is not started a second time.
                if (enabled && !LinkState2.isEnabled()) {
                    LinkUtils.startLinkService(context, false);
                }
                // When turning off, the service is stopped only if LinkState2.isServiceOn reports
                // false; otherwise it keeps running.
                if (!enabled && !LinkState2.isServiceOn(context)) {
                    context.stopService(new Intent(context, LinkService.class));
                }
                g0.e1_2 counter = DacSettingsScreens.counter;
                counter.i(counter.h() + 1);
                return Unit.INSTANCE;
            case 1:
                context = (Context) this.context;
                boolean zipEnabled = ((Boolean) obj).booleanValue();
                g0.e1_2 intCounter = DacSettingsScreens.counter;
                this.state.setValue(Boolean.valueOf(zipEnabled));
                LinkState2.getPrefs(context).edit().putBoolean("zip", zipEnabled).apply();
                // Called for both on and off, after apply() has put the new value into the
                // in-memory preferences.
                UsageTracker.start(context);
                return Unit.INSTANCE;
            default:
                MutableState mutableState = (MutableState) this.context;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Leading and trailing whitespace is dropped, so "  name " is stored as "name",
                // and the second state is then reset to "".
                this.state.setValue(StringsKt.trim((CharSequence) str).toString());
                mutableState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
