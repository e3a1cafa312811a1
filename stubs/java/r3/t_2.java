// Stand-in for Kotlin's EmptyList (d), under the short name the app's shrunk code uses.
package r3;

import java.util.List;

public final class t_2 {
    public static final List d = kotlin.collections.CollectionsKt.emptyList();

    private t_2() {
    }
}
