// Stand-in for Compose's ComposedModifierKt (materializeModifier) and windowInsetsPadding, under the short name the app's shrunk code uses.
package s0;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(g0.p_2 composer, q_2 modifier) {
        return Mod.of(modifier);
    }

    /** windowInsetsPadding: views get no insets here. */
    public static Modifier a(Modifier modifier, r.v0_2 insets) {
        return modifier;
    }
}
