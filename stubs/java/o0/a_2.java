// Stand-in for Compose's ComposableLambdaImpl (runtime), under the short name the app's shrunk code uses.
package o0;

import kotlin.Function;

/** A composable lambda: runs its block (a Function2 or Function3) in a group of its own key. */
public final class a_2 implements composable.Marker, Function {
    private final int key;
    private final Object block;

    public a_2(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    /** Calls the block; the composer is the one argument that is a g0.p_2. */
    public Object call(Object... args) {
        g0.p_2 composer = null;
        for (Object a : args) if (a instanceof g0.p_2) composer = (g0.p_2) a;
        if (composer != null) composer.W(key);
        Object result = compose.Ui.call(block, args);
        if (composer != null) composer.q(false);
        return result;
    }

    public void h(g0.p_2 composer, Integer changed) {
        call(composer, changed);
    }

    public void f(Object scope, g0.p_2 composer, int changed) {
        call(scope, composer, changed);
    }
}
