// Stand-in for Compose's ColumnScopeInstance (foundation), under the short name the app's shrunk code uses.
package r;

public final class t_2 {
    public static final t_2 a = new t_2();

    private t_2() {
    }
}
