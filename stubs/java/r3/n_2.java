// Stand-in for Kotlin's collectionSizeOrDefault(10), under the short name the app's shrunk code uses.
package r3;

import java.util.Collection;

public final class n_2 {
    private n_2() {
    }

    public static int I(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
