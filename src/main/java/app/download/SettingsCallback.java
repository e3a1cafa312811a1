/*
 * Three separate callbacks share one Function1, and kind decides how the three Object slots are
 * cast. Kind 0 copies a DeviceInfo's ready flag into one ref and flags a device change in another;
 * kind 1 is a keyboard action that saves a non-blank, trimmed name and may call a.a_2.K; other
 * kinds store the dsdnative toggle. The two constructors take their slots in different orders, so
 * the same argument position can land in state or in second.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortarix.infinitylink.LinkService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class SettingsCallback implements Function1 {
    public final int kind;
    /**
     * Their types depend on kind; a slot of the wrong type for the kind fails with a
     * ClassCastException in invoke.
     */
    public final Object first;
    public final Object state;
    public final Object second;

    public SettingsCallback(Ref.BooleanRef first, b.n_2 state, Ref.BooleanRef second) {
        this.kind = 0;
        this.first = first;
        this.state = state;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Ref.BooleanRef readyRef = (Ref.BooleanRef) this.first;
                b.n_2 drawState = (b.n_2) this.state;
                Ref.BooleanRef changedRef = (Ref.BooleanRef) this.second;
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                Intrinsics.checkNotNullParameter(deviceInfo, "a");
                readyRef.element = deviceInfo.ready;
                // Compared with drawState's c field; this branch only ever sets changedRef to
                // true, so one differing device keeps it true.
                if (!Intrinsics.areEqual(deviceInfo.device, (String) drawState.c)) {
                    changedRef.element = true;
                }
                return unit;
            }
            case 1: {
                x0.g_2 focusManager = (x0.g_2) this.first;
                Context context = (Context) this.second;
                g0.l2_2 nameState = (g0.a1_2) this.state;
                Intrinsics.checkNotNullParameter((x.j0_2) obj, "$this$KeyboardActions");
                ((androidx.compose.ui.focus.b_2) focusManager).a(8, false, true);
                String value = (String) nameState.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "LinkSection$lambda$83(...)");
                // Blank input, empty or only whitespace, saves nothing and leaves the counter
                // alone.
                if (!StringsKt.isBlank(value)) {
                    SharedPreferences.Editor edit = LinkState2.getPrefs(context).edit();
                    String value1 = (String) nameState.getValue();
                    Intrinsics.checkNotNullExpressionValue(value1, "LinkSection$lambda$83(...)");
                    // Stored trimmed, so "  Kitchen  " is saved as "Kitchen".
                    edit.putString("name", StringsKt.trim((CharSequence) value1).toString()).apply();
                    g0.e1_2 zeroState = DacSettingsScreens.counter;
                    // counter goes up by one on each saved name.
                    zeroState.i(zeroState.h() + 1);
                    if (LinkState2.isEnabled()) {
                        int serviceState = LinkService.serviceState;
                        a.a_2.K(context, true);
                    }
                }
                return unit;
            }
            default: {
                Context context2 = (Context) this.first;
                Function0 onChanged = (Function0) this.second;
                g0.a1_2 enabledState = (g0.a1_2) this.state;
                Boolean enabled = (Boolean) obj;
                boolean booleanValue = enabled;
                // The state holds the new value before the preference write and before onChanged
                // runs.
                enabledState.setValue(enabled);
                LinkState2.getPrefs(context2).edit().putBoolean("dsdnative", booleanValue).apply();
                onChanged.invoke();
                return unit;
            }
        }
    }

    /**
     * Kind comes from i; second comes before state here, unlike in the other constructor.
     */
    public SettingsCallback(Object first, Object second, g0.a1_2 state, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.state = state;
    }
}
