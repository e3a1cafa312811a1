// Stand-in for Material3's LocalColorScheme, under the short name the app's shrunk code uses.
package d0;

public final class v_2 {
    /** the ColorScheme (d0.t_2) MaterialTheme provides; null elsewhere */
    public static final g0.m2_2 a = new g0.m2_2(null);

    private v_2() {
    }
}
