// Stand-in for Compose's stringResource (ui), under the short name the app's shrunk code uses.
package q;

import android.content.Context;

public final class f_2 {
    private f_2() {
    }

    public static String y(int id, g0.p_2 composer) {
        return ((Context) composer.k(s1.q0_2.b)).getString(id);
    }

    public static String z(int id, Object[] args, g0.p_2 composer) {
        return ((Context) composer.k(s1.q0_2.b)).getString(id, args);
    }
}
