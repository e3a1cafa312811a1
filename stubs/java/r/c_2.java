// Stand-in for Compose's Spacer (foundation), under the short name the app's shrunk code uses.
package r;

import android.view.View;

public final class c_2 {
    private c_2() {
    }

    public static void b(g0.p_2 composer, s0.Modifier modifier) {
        compose.Ui.add(composer, new View(composer.context()), modifier);
    }
}
