// Stand-in for Compose foundation's background() and clickable() modifiers, under the short name the app's shrunk code uses.
package androidx.compose.foundation;

public final class a_2 {
    private a_2() {
    }

    /** background(color, shape); color is a boxed colour long */
    public static s0.Modifier a(s0.q_2 modifier, Object color, Object shape) {
        return s0.Mod.then(modifier, s0.Mod.of(s0.Mod.BACKGROUND, 0, 0, color));
    }

    /** clickable(enabled, onClickLabel, onClick); mask bit 1: enabled not given (true) */
    public static s0.Modifier d(s0.q_2 modifier, boolean enabled, Object onClickLabel, Object onClick, int mask) {
        boolean on = (mask & 1) != 0 || enabled;
        return s0.Mod.then(modifier, s0.Mod.of(s0.Mod.CLICK, on ? 1 : 0, 0, onClick));
    }
}
