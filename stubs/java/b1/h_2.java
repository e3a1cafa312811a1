// Stand-in for Compose's DrawStyle (a = Fill), under the short name the app's shrunk code uses.
package b1;

public class h_2 {
    public static final h_2 a = new h_2();
}
