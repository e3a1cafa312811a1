// Stand-in for Compose foundation's SizeKt (fillMax*, size, width, height, heightIn, widthIn), under the short name the app's shrunk code uses.
package androidx.compose.foundation.layout;

import s0.Mod;
import s0.Modifier;

public final class c_2 {
    /** fillMaxWidth() */
    public static final FillElement a = new FillElement(true, false);
    /** fillMaxSize() */
    public static final FillElement b = new FillElement(true, true);

    private c_2() {
    }

    /** heightIn(min, max) */
    public static Modifier c(s0.q_2 modifier, float min, float max) {
        return Mod.then(modifier, Mod.of(Mod.MIN_HEIGHT, min, 0, null));
    }

    /** size(dp) */
    public static Modifier g(s0.q_2 modifier, float size) {
        return Mod.then(Mod.then(modifier, Mod.of(Mod.WIDTH, size, 0, null)), Mod.of(Mod.HEIGHT, size, 0, null));
    }

    /** width(dp) */
    public static Modifier j(s0.q_2 modifier, float width) {
        return Mod.then(modifier, Mod.of(Mod.WIDTH, width, 0, null));
    }

    /** height(dp) */
    public static Modifier b(s0.q_2 modifier, float height) {
        return Mod.then(modifier, Mod.of(Mod.HEIGHT, height, 0, null));
    }

    /** widthIn(max): views take their parent's width here. */
    public static Modifier k(s0.q_2 modifier, float max) {
        return Mod.of(modifier);
    }
}
