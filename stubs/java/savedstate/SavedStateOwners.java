// Stand-in for androidx.savedstate's ViewTreeSavedStateRegistryOwner get/set, under the name the app's code uses.
package savedstate;

import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class SavedStateOwners {
    private static final Map<View, Object> owners = Collections.synchronizedMap(new WeakHashMap<>());

    private SavedStateOwners() {
    }

    public static Object getRegistryOwner(View view) {
        return owners.get(view);
    }

    public static void setRegistryOwner(View view, Object owner) {
        owners.put(view, owner);
    }
}
