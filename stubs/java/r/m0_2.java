// Stand-in for Compose's RowScopeInstance (foundation), under the short name the app's shrunk code uses.
package r;

public final class m0_2 {
    /** The row scope handed to button content. */
    public static final m0_2 c = new m0_2();

    private m0_2() {
    }

    /** weight(1f) */
    public static s0.Modifier a() {
        return s0.Mod.of(s0.Mod.WEIGHT, 1, 0, null);
    }
}
