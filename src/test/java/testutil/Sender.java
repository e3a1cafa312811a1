package testutil;

import com.tortarix.infinitylink.Native;

/**
 * A sender playing to this endpoint, as the engine stand-in (stubs/native/infinitylink.c) lets a
 * test stand one in: after play(), Native.now() reports the sender connected and its track playing,
 * and the engine plays it into the AudioOut it was started with.
 */
public final class Sender {
    static {
        Native.INSTANCE.getClass(); // the engine's library binds these methods
    }

    private Sender() {}

    /** Plays a track at 44.1 kHz, 16 bits. */
    public static void play(String name, String title, String artist) {
        play(name, title, artist, 44100, 2);
    }

    /** Plays a track at the given rate and Android encoding. */
    public static native void play(String name, String title, String artist, int rate, int encoding);

    /** The track's cover: its bytes (what Native.art() gives), or null, and a URL, or "". */
    public static native void cover(byte[] bytes, String url);

    /** The sender goes away: nothing plays any more. */
    public static native void leave();
}
