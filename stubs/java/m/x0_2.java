// Stand-in for Compose's OverscrollEffect interface (foundation), under the short name the app's shrunk code uses.
package m;

public interface x0_2 {
    /** the effect's modifier */
    s0.q_2 b();
}
