package app.download;

/**
 * Streaming quality, saved per network type under its key ("q_wifi", "q_mobile"). The order is the
 * order of the labels q_max, q_192, q_96, q_48 and q_cd.
 *
 * <p>Native.limit takes lowerLimit as the highest sample rate and upperLimit as the bit depth; the
 * size estimate reads the same two numbers as sampleRate and channels. MAX sets no limit (0, 0).
 */
public enum BitrateMode {
    MAX("max", 0, 0),
    R192("192", 192000, 24),
    R96("96", 96000, 24),
    R48("48", 48000, 24),
    CD("cd", 44100, 16);

    public static final y3.a_2 entries = new y3.a_2(values());

    public final String key;
    public final int lowerLimit;
    public final int upperLimit;
    public final int sampleRate;
    public final int channels;

    BitrateMode(String key, int rate, int bits) {
        this.key = key;
        this.lowerLimit = rate;
        this.upperLimit = bits;
        this.sampleRate = rate;
        this.channels = bits;
    }
}
