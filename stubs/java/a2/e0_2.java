// Stand-in for Compose's SpanStyle defaults (ui-text), under the short name the app's shrunk code uses.
package a2;

public final class e0_2 {
    /** DefaultColorForegroundStyle: text colour is not read from it here */
    public static final unnamed.TextForegroundStyle d = null;
    /** DefaultFontSize 14.sp */
    public static final long a_3 = h4.a_2.I(14);
    /** DefaultLetterSpacing 0.sp */
    public static final long b = h4.a_2.I(0);
    /** DefaultBackgroundColor: transparent */
    public static final long c = 0L;

    private e0_2() {
    }
}
