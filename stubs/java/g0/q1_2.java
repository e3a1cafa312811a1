// Stand-in for Compose's RecomposeScopeImpl (runtime), under the short name the app's shrunk code uses.
package g0;

public final class q1_2 {
    public e4.e_2 d;
}
