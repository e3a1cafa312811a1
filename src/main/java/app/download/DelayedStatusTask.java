/*
 * Runnable that decides at run time whether to publish or remove. Example: a timestamp of 1500
 * sets state to 1500L, while 0 or any negative value calls Api.removeCore with the stored context
 * and profile and leaves state untouched.
 */
package app.download;

import android.content.Context;

public final class DelayedStatusTask implements Runnable {
    public final long timestamp;
    public final Context context;
    public final CoreProfile profile;
    public final g0.MutableState state;

    public DelayedStatusTask(long timestamp, Context context, g0.MutableState state, CoreProfile profile) {
        this.timestamp = timestamp;
        this.context = context;
        this.profile = profile;
        this.state = state;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        // a positive timestamp is published to the state, otherwise the core is removed
        if (timestamp > 0) {
            Long value = timestamp;
            g0.e1_2 zeroState = DacSettingsScreens.counter;
            state.setValue(value);
        } else {
            Api coreManager = Api.INSTANCE;
            Api.removeCore(context, profile);
        }
    }
}
