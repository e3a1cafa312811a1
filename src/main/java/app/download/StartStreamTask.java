/*
 * Turns downloads on by calling DownloadSync.changeSettings with Boolean.TRUE and the stored time;
 * the two nulls and 24 are passed as they are.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartStreamTask implements Function0 {
    public final Context context;
    public final long time;

    public StartStreamTask(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        DownloadSync downloadSync = DownloadSync.INSTANCE;
        Boolean enabled = Boolean.TRUE;
        Long startTime = this.time;
        DownloadSync.changeSettings(this.context, enabled, startTime, null, null, 24);
        return Unit.INSTANCE;
    }
}
