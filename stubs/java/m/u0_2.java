// Stand-in for Compose's NoOpOverscrollEffect holder (foundation), under the short name the app's shrunk code uses.
package m;

public final class u0_2 {
    public static final x0_2 f = () -> s0.n_2.a;

    private u0_2() {
    }
}
