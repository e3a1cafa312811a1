// Stand-in for Compose's platform locale cache (a = last system list, b = cached h2.b_2, c = lock), a library type the app's code uses without naming it.
package unnamed;

import android.os.LocaleList;

public class LocaleCache {
    public LocaleList a;
    public Object b;
    public final Object c = new androidx.lifecycle.d0_2();
}
