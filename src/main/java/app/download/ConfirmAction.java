/*
 * A deferred callback that records a yes or no test answer by calling
 * DacSettingsScreens.saveTestResult with the captured context, player, callbacks and status.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every field is final and set once by the constructor, so one instance always gives the same
 * answer.
 */
public final class ConfirmAction implements Function0 {
    public final int mode;
    public final Context context;
    public final g0.e1_2 noSink;
    public final Function0 onDone;
    public final AudioDevice player;
    public final g0.e1_2 yesSink;
    public final g0.a1_2 status;

    public ConfirmAction(Context context, AudioDevice player, Function0 onDone, g0.e1_2 yesSink, g0.e1_2 noSink, g0.a1_2 status, int mode) {
        this.mode = mode;
        this.context = context;
        this.player = player;
        this.onDone = onDone;
        this.yesSink = yesSink;
        this.noSink = noSink;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        // Mode 0 saves "yes". Every other mode, not just 1, saves "no" with the same arguments.
        switch (this.mode) {
            case 0:
                DacSettingsScreens.saveTestResult(context, player, onDone, yesSink, noSink, status, "yes");
                return Unit.INSTANCE;
            default:
                DacSettingsScreens.saveTestResult(context, player, onDone, yesSink, noSink, status, "no");
                return Unit.INSTANCE;
        }
    }
}
