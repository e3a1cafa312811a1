// Stand-in for Compose's virtual-view translation response helper (ui), under the short name the app's shrunk code uses.
package u0;

import android.util.LongSparseArray;

public final class a_2 {
    private a_2() {
    }

    /** Views translate their own text, so there is nothing to apply. */
    public static void a(c_2 target, LongSparseArray responses) {
    }
}
