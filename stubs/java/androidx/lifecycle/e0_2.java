// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner / ViewTreeViewModelStoreOwner get/set, under the short name the app's shrunk code uses.
package androidx.lifecycle;

import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class e0_2 {
    private static final Map<View, Object> owners = Collections.synchronizedMap(new WeakHashMap<>());

    private e0_2() {
    }

    /** lifecycle owner of the view */
    public static Object a(View view) {
        return owners.get(view);
    }

    /** view-model store owner: the tag the app sets itself */
    public static Object b(View view) {
        return view.getTag(com.tortarix.infinitycore.mobile.R.id.view_tree_view_model_store_owner);
    }

    public static void c(View view, Object owner) {
        owners.put(view, owner);
    }
}
