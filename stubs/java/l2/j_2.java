// Stand-in for Compose's TextDecoration (a = mask; b = None), under the short name the app's shrunk code uses.
package l2;

public class j_2 {
    public static final j_2 b = new j_2(0);

    public final int a;

    public j_2(int mask) {
        this.a = mask;
    }
}
