// Stand-in for Kotlin's CollectionsKt.sortWith, under the short name the app's shrunk code uses.
package r3;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class q_2 {
    private q_2() {
    }

    public static void J(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
