package app.download;

import android.content.Context;

import kotlin.Unit;

public final class StartStreamTask implements e4.a_2 {
    public final Context context;
    public final long time;

    public StartStreamTask(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    @Override
    public final Object b() {
        DownloadSync downloadSync = DownloadSync.INSTANCE;
        Boolean enabled = Boolean.TRUE;
        Long startTime = this.time;
        // Passes enabled as true with this.time as the start time. The remaining two values are
        // null.
        DownloadSync.changeSettings(this.context, enabled, startTime, null, null, 24);
        return Unit.INSTANCE;
    }
}
