// Stand-in for Compose's LineBreak (b = the default value), under the short name the app's shrunk code uses.
package l2;

public final class e_2 {
    public static final int b = 1;

    private e_2() {
    }
}
