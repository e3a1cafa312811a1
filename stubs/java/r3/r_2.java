// Stand-in for Kotlin's CollectionsKt.removeAll(list, predicate), under the short name the app's shrunk code uses.
package r3;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class r_2 {
    private r_2() {
    }

    public static boolean L(List list, Object predicate) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (test(predicate, list.get(i))) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static boolean test(Object predicate, Object element) {
        return ((Boolean) ((Function1) predicate).invoke(element)).booleanValue();
    }
}
