// Stand-in for Compose's RecomposeScopeImpl (runtime), under the short name the app's shrunk code uses.
package g0;

import kotlin.jvm.functions.Function2;

public final class q1_2 {
    public Function2 d;
}
