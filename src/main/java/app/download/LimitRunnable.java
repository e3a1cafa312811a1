/*
 * Passes a bitrate mode's lower and upper limits to Native.limit, along with whether the mode is
 * BitrateMode.MAX, and sets native compression only after the limits.
 */
package app.download;

import com.tortarix.infinitylink.Native;

public final class LimitRunnable implements Runnable {
    public final BitrateMode profile;
    public final boolean enabled;

    public LimitRunnable(BitrateMode bitrateMode, boolean enabled) {
        this.profile = bitrateMode;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        BitrateMode bitrateMode = profile;
        Native.limit(bitrateMode.lowerLimit, bitrateMode.upperLimit, bitrateMode == BitrateMode.MAX);
        Native.compress(enabled);
    }
}
