// Stand-in for the restart lambda of Compose's selection-handle composable (a Function2); the stand-in keeps its arguments.
package b0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class g_2 implements Function2 {
    public final boolean a;
    public final l2.h_2 b;
    public final u0_2 c;
    public final int d;

    public g_2(boolean isStart, l2.h_2 direction, u0_2 manager, int changed) {
        this.a = isStart;
        this.b = direction;
        this.c = manager;
        this.d = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return Unit.INSTANCE;
    }
}
