// Stand-in for Material3's Text, under the short name the app's shrunk code uses.
package compose.widgets;

public final class p3_2 {
    private p3_2() {
    }

    /** Text(text, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, ...) */
    public static void b(Object text, s0.q_2 modifier, long color, long fontSize, long letterSpacing, long lineHeight,
                         int overflow, boolean softWrap, int maxLines, int minLines, Object style, g0.p_2 composer,
                         int changed, int changed1, int mask) {
        compose.Ui.text(text, modifier, color, fontSize, overflow, maxLines, style, composer, mask);
    }
}
