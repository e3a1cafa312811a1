/*
 * Forwards media-session transport commands to Native.remote by name; seek passes its position,
 * and every other command passes -1.
 */
package app.download;

import android.media.session.MediaSession;

import com.tortarix.infinitylink.Native;

public final class RemoteMediaCallback extends MediaSession.Callback {

    @Override
    public final void onPause() {
        Native.remote("pause", -1L);
    }

    @Override
    public final void onPlay() {
        Native.remote("play", -1L);
    }

    @Override
    public final void onSeekTo(long j10) {
        // The platform gives the seek position in milliseconds.
        Native.remote("seek", j10);
    }

    @Override
    public final void onSkipToNext() {
        Native.remote("next", -1L);
    }

    @Override
    public final void onSkipToPrevious() {
        Native.remote("previous", -1L);
    }
}
