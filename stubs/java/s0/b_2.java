// Stand-in for Compose's Alignment.Companion (ui), under the short name the app's shrunk code uses.
package s0;

import android.view.Gravity;

public final class b_2 {
    public static final Object d = new i_2(Gravity.CENTER);
    public static final Object e = new i_2(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    public static final i_2 h = new i_2(Gravity.CENTER);
    /** Top */
    public static final h_2 m = new h_2(Gravity.TOP);
    /** CenterVertically */
    public static final h_2 n = new h_2(Gravity.CENTER_VERTICAL);

    private b_2() {
    }
}
