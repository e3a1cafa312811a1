// Stand-in for Material3's Surface, under the short name the app's shrunk code uses.
package compose.widgets;

import android.widget.FrameLayout;

public final class g3_2 {
    private g3_2() {
    }

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content, ...): a FrameLayout. */
    public static void a(Object modifier, Object shape, Object color, long contentColor, float tonalElevation,
                         float shadowElevation, o0.a_2 content, g0.p_2 composer, int changed, int mask) {
        FrameLayout v = new FrameLayout(composer.context());
        Long background = (mask & 4) == 0 ? compose.Ui.colorOf(color) : null;
        if (background != null && background != 16L) v.setBackgroundColor(compose.Ui.argb(background));
        composer.node(v, (mask & 1) == 0 ? modifier : null);
        if ((mask & 8) == 0 && contentColor != 16L) composer.provide(compose.Ui.CONTENT_COLOR, contentColor);
        compose.Ui.call(content, composer, 0);
        composer.q(true);
    }
}
