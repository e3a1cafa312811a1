// Stand-in for Compose's ParagraphStyle defaults (DefaultLineHeight), under the short name the app's shrunk code uses.
package a2;

public final class v_2 {
    /** TextUnit.Unspecified */
    public static final long a = Float.floatToRawIntBits(Float.NaN) & 0xFFFFFFFFL;

    private v_2() {
    }
}
