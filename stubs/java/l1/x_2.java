// Stand-in for Compose's pointerInput modifier factory; the stand-in handles no pointer input and hands the modifier back.
package l1;

import kotlin.jvm.functions.Function2;

public final class x_2 {
    private x_2() {
    }

    public static s0.q_2 a(s0.q_2 modifier, Object key, Function2 block) {
        return modifier;
    }
}
