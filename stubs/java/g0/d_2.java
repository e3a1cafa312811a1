// Stand-in for Compose's runtime statics (mutableStateOf, Updater.set, updateChangedFlags, SideEffect), under the short name the app's shrunk code uses.
package g0;

import kotlin.jvm.functions.Function0;

public final class d_2 {
    private d_2() {
    }

    public static int T(int flags) {
        return flags;
    }

    public static void Q(r1.h_2 setter, p_2 composer, Object value) {
        composer.apply(setter, value);
    }

    public static h1_2 J(Object value, u0_2 policy) {
        return new a1_2(value);
    }

    public static e1_2 H(int value) {
        return new e1_2(value);
    }

    public static f1_2 I(long value) {
        return new f1_2(value);
    }

    /** SideEffect: runs once the composition has finished. */
    public static void f(Function0 effect, p_2 composer) {
        composer.addEffect(effect);
    }
}
