// Stand-in for Material3's tonal palette colour tokens, under the short name the app's shrunk code uses.
package f0;

/**
 * Every token here is an opaque grey, unlike Material3's palette tokens, most of which are tinted.
 */
public final class a_2 {
    public static final long a = tone(0x10);
    public static final long b = tone(0x18);
    public static final long c = tone(0x20);
    public static final long d = tone(0x28);
    public static final long e = tone(0x30);
    public static final long f = tone(0x40);
    public static final long g = tone(0x50);
    public static final long h = tone(0x60);
    public static final long i = tone(0x70);
    public static final long j = tone(0x80);
    public static final long k = tone(0x90);
    public static final long l = tone(0xA0);
    public static final long m = tone(0xC0);
    public static final long n = tone(0xE0);

    private a_2() {
    }

    private static long tone(int grey) {
        return (0xFF000000L | grey << 16 | grey << 8 | grey) << 32;
    }
}
