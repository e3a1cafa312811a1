// Stand-in for Compose's AndroidEdgeEffectOverscrollEffect (foundation), under the short name the app's shrunk code uses.
package m;

import android.content.Context;

/** Views draw their own edge effects, so the effect adds nothing to the modifier. */
public final class f_2 implements x0_2 {
    public f_2(Context context, v0_2 configuration) {
    }

    @Override
    public s0.q_2 b() {
        return s0.n_2.a;
    }
}
