// Stand-in for Material3's Text (second name), under the short name the app's shrunk code uses.
package d0;

public final class p3_2 {
    private p3_2() {
    }

    public static void b(String text, Object modifier, long color, long fontSize, long letterSpacing, long lineHeight,
                         int overflow, boolean softWrap, int maxLines, int minLines, Object style, g0.p_2 composer,
                         int changed, int changed1, int mask) {
        compose.Ui.text(text, modifier, color, fontSize, overflow, maxLines, style, composer, mask);
    }
}
