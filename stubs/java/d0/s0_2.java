// Stand-in for Material3's Button, OutlinedButton, TextButton and IconButton, under the short name the app's shrunk code uses.
package d0;

import android.widget.FrameLayout;

import compose.Ui;
import kotlin.jvm.functions.Function0;

/** Each button is a clickable view holding its content; a mask bit marks a parameter left at its default. */
public final class s0_2 {
    private s0_2() {
    }

    private static boolean enabled(boolean enabled, int mask) {
        return (mask & 4) != 0 || enabled;
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, ...) */
    public static void a(Object onClick, s0.q_2 modifier, boolean enabled, Object shape, Object colors, Object elevation,
                         Object border, Object contentPadding, Object content, g0.p_2 composer, int changed, int mask) {
        long container = 16L, text = 16L;
        if ((mask & 16) == 0 && colors instanceof long[]) {
            container = ((long[]) colors)[0];
            text = ((long[]) colors)[1];
        } else if (Ui.scheme(composer) != null) {
            container = Ui.scheme(composer).c[0];
            text = Ui.scheme(composer).c[1];
        }
        Ui.button(composer, onClick, (mask & 2) == 0 ? modifier : null, enabled(enabled, mask), container, text, null, content);
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, border, contentPadding, content, ...) */
    public static void d(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object border,
                         Object contentPadding, Object content, g0.p_2 composer, int changed, int mask) {
        Object stroke = (mask & 64) == 0 && border != null ? border : a.a_2.a(1, 0xFF888888L << 32);
        Ui.button(composer, onClick, (mask & 2) == 0 ? modifier : null, enabled(enabled, mask), 16L, 16L, stroke, content);
    }

    /** TextButton(onClick, modifier, enabled, shape, colors, contentPadding, content, ...) */
    public static void e(Object onClick, Object modifier, boolean enabled, Object shape, Object colors,
                         Object contentPadding, Object content, g0.p_2 composer, int changed, int mask) {
        Ui.button(composer, onClick, (mask & 2) == 0 ? modifier : null, enabled(enabled, mask), 16L, 16L, null, content);
    }

    /** IconButton(onClick, modifier, enabled, colors, content): a clickable 48dp box. */
    public static void b(Function0 onClick, Object modifier, boolean enabled, Object colors, Object content, g0.p_2 composer, int changed) {
        FrameLayout v = new FrameLayout(composer.context());
        v.setMinimumWidth(Ui.px(composer.context(), 48));
        v.setMinimumHeight(Ui.px(composer.context(), 48));
        v.setTag(new p1.f0_2(0, 0, android.view.Gravity.CENTER));
        Ui.click(v, onClick, true);
        Ui.content(composer, v, modifier, content);
    }
}
