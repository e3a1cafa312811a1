// Stand-in for Compose's font-weight-adjustment helper (API 31), under the short name the app's shrunk code uses.
package f2;

import android.content.Context;

public class t_2 {
    public static final t_2 a = new t_2();

    public int a(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
