package app.download;

public final class Clips {

    /** Modifier.clip: the library's views are not clipped to the shape, so the modifier stays as it is. */
    public static s0.Modifier clip(s0.q_2 modifier, Object shape) {
        return s0.Mod.of(modifier);
    }

    private Clips() {}
}
