// Stand-in for Compose's BoxWithConstraints (foundation); no shrunk name exists, the screens call it by this one.
package r;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

public final class BoxWithConstraints {
    private BoxWithConstraints() {
    }

    /**
     * A FrameLayout whose content (a Function3 of r.q_2, composer, changed) gets real constraints:
     * the ComposeView's size once it is laid out, else the display's.
     */
    public static void a(Object modifier, Object content, g0.p_2 composer, int changed) {
        DisplayMetrics dm = composer.context().getResources().getDisplayMetrics();
        View root = composer.root();
        int w = root.getWidth() > 0 ? root.getWidth() : dm.widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : dm.heightPixels;
        long constraints = m2.a_2.a(0, w, 0, h);
        q_2 scope = new q_2(new m2.Dens(dm.density, composer.context().getResources().getConfiguration().fontScale), constraints);
        compose.Ui.content(composer, new FrameLayout(composer.context()), modifier, content, scope);
    }
}
