package testutil;

import com.tortarix.infinitylink.Native;

/**
 * A sender playing to this endpoint, as the engine stand-in (stubs/native/infinitylink.c) lets a
 * test stand one in: after play(), Native.now() reports the sender connected and its track playing.
 */
public final class Sender {
    static {
        Native.INSTANCE.getClass(); // the engine's library binds these methods
    }

    private Sender() {}

    public static native void play(String name, String title, String artist);

    /** The sender goes away: nothing plays any more. */
    public static native void leave();
}
