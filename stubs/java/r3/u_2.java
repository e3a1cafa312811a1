// Stand-in for Kotlin's EmptyMap (d), under the short name the app's shrunk code uses.
package r3;

import java.util.Map;

public final class u_2 {
    public static final Map d = kotlin.collections.MapsKt.emptyMap();

    private u_2() {
    }
}
