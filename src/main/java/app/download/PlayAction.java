/*
 * A click handler that sets status to "playing", passes the mode to onPlay, and then opens audio
 * for the player on a new thread.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayAction implements Function0 {
    public final int mode;
    public final Context context;
    public final g0.e1_2 onPlay;
    public final AudioDevice player;
    public final g0.a1_2 status;

    public PlayAction(int mode, g0.a1_2 status, g0.e1_2 onPlay, Context context, AudioDevice player) {
        this.mode = mode;
        this.status = status;
        this.onPlay = onPlay;
        this.context = context;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        status.setValue("playing");
        int mode = this.mode;
        onPlay.i(mode);
        // Each invoke starts a fresh thread. Status is set first, so it already reads "playing"
        // before AudioOpenRunnable runs.
        new Thread(new AudioOpenRunnable(context, player, mode, status)).start();
        return Unit.INSTANCE;
    }
}
