// Stand-in for Compose foundation's PaddingKt (padding overloads), under the short name the app's shrunk code uses.
package androidx.compose.foundation.layout;

import s0.Mod;
import s0.Modifier;

public final class b_2 {
    private b_2() {
    }

    /** padding(start, top, end, bottom) */
    public static Modifier g(s0.q_2 modifier, float start, float top, float end, float bottom) {
        return Mod.then(modifier, new Mod(Mod.PAD, start, top, end, bottom, null, null));
    }

    /** padding(start, top, end, bottom) with a mask of the ones not given (0) */
    public static Modifier h(s0.q_2 modifier, float start, float top, float end, float bottom, int mask) {
        return g(modifier, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end, (mask & 8) != 0 ? 0 : bottom);
    }

    /** padding(horizontal, vertical) */
    public static Modifier e(s0.q_2 modifier, float horizontal, float vertical) {
        return g(modifier, horizontal, vertical, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with a mask of the ones not given (0) */
    public static Modifier f(s0.q_2 modifier, float horizontal, float vertical, int mask) {
        return e(modifier, (mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical);
    }

    /** padding(all) */
    public static Modifier d(s0.q_2 modifier, float all) {
        return g(modifier, all, all, all, all);
    }
}
