// Stand-in for Compose's AndroidCompositionLocals (LocalContext), under the short name the app's shrunk code uses.
package s1;

public final class q0_2 {
    /** LocalContext */
    public static final g0.m2_2 b = new g0.m2_2(null);

    private q0_2() {
    }
}
