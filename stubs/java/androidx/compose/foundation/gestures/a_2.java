// Stand-in for Compose foundation's scrollable() modifier, under the short name the app's shrunk code uses.
package androidx.compose.foundation.gestures;

public final class a_2 {
    private a_2() {
    }

    public static s0.q_2 b(s0.q_2 modifier, o.c1_2 state, o.m0_2 orientation, m.x0_2 overscroll, boolean enabled,
                           boolean reverseDirection, t.g0_2 flingBehavior, q.j_2 interactionSource, t.k_2 bringIntoViewSpec) {
        return s0.Mod.then(modifier, s0.Mod.of(s0.Mod.SCROLL, 0, 0, null));
    }
}
