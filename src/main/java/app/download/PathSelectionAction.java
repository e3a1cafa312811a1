/*
 * A click action with two modes picked by the constructor. Mode 0 stores a new path in a state,
 * writes it to the "path" preference and notifies a callback. Mode 1 sets a Boolean state to false
 * and schedules a "forget-ask" SizeCalcTask for a profile. Fields are reused across modes, so
 * their types depend on kind.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PathSelectionAction implements Function0 {

    public final int kind;

    public final g0.a1_2 pathState;

    public final Context context;

    public final Object payload;

    public final Object callback;

    /**
     * Forget constructor: pathState holds a Boolean here, and callback is the forget state handed
     * on to SizeCalcTask.
     */
    public PathSelectionAction(Context context, g0.a1_2 pathState, g0.a1_2 forgetState, CoreProfile coreProfile) {
        this.kind = 1;
        this.pathState = pathState;
        this.context = context;
        this.payload = coreProfile;
        this.callback = forgetState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj = this.callback;
        Object obj2 = this.payload;
        Context context = this.context;
        g0.a1_2 mutableState = this.pathState;
        switch (i) {
            case 0:
                String newPath = (String) obj2;
                Function0 onChanged = (Function0) obj;
                String str = (String) mutableState.getValue();
                // A path equal to the current one changes nothing: no state write, no preference
                // write and no callback call.
                if (!Intrinsics.areEqual(str, newPath)) {
                    mutableState.setValue(newPath);
                    // The state is updated before the preference write and the callback, so
                    // onChanged already sees the new value.
                    LinkState2.getPrefs(context).edit().putString("path", newPath).apply();
                    onChanged.invoke();
                }
                return unit;
            default:
                CoreProfile coreProfile = (CoreProfile) obj2;
                g0.a1_2 forgetState = (g0.a1_2) obj;
                g0.e1_2 zeroState = DacSettingsScreens.counter;
                // The state is cleared before the task is scheduled.
                mutableState.setValue(Boolean.FALSE);
                ErrorLog.schedule("forget-ask", new SizeCalcTask(context, coreProfile, forgetState, 0), 23);
                return unit;
        }
    }

    public PathSelectionAction(String newPath, Context context, Function0 onChanged, g0.a1_2 pathState) {
        this.kind = 0;
        this.payload = newPath;
        this.context = context;
        this.callback = onChanged;
        this.pathState = pathState;
    }
}
