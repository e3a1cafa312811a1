// Stand-in for Compose's CompositionLocals holder (LocalLayoutDirection, LocalFocusManager), under the short name the app's shrunk code uses.
package s1;

public final class j1_2 {
    /** LocalFocusManager (an x0.g_2; the ComposeView provides one) */
    public static final g0.m2_2 f = new g0.m2_2(null);
    /** LocalLayoutDirection */
    public static final g0.m2_2 l = new g0.m2_2(m2.k_2.Ltr);

    private j1_2() {
    }
}
