// Stand-in for Compose's BoxKt (Box, box measure policy), under the short name the app's shrunk code uses.
package r;

import android.widget.FrameLayout;

public final class n_2 {
    private n_2() {
    }

    /** Box(modifier) with no content: an empty FrameLayout. */
    public static void a(Object modifier, g0.p_2 composer, int changed) {
        compose.Ui.add(composer, new FrameLayout(composer.context()), modifier);
    }

    public static p1.f0_2 e(Object alignment, boolean propagateMinConstraints) {
        return new p1.f0_2(0, 0, alignment instanceof s0.i_2 ? ((s0.i_2) alignment).g : 0);
    }
}
