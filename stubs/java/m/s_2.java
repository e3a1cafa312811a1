// Stand-in for Compose's clipScrollableContainer modifiers (foundation), under the short name the app's shrunk code uses.
package m;

public final class s_2 {
    /** horizontal */
    public static final s0.q_2 b = s0.n_2.a;
    /** vertical */
    public static final s0.q_2 c = s0.n_2.a;

    private s_2() {
    }
}
