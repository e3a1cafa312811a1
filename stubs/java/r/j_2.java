// Stand-in for Compose's Arrangement (foundation), under the short name the app's shrunk code uses.
package r;

public final class j_2 {
    public static final f_2 a = new f_2(0);
    public static final f_2 b = new f_2(0);

    private j_2() {
    }

    /** spacedBy(dp) */
    public static f_2 g(float spacing) {
        return new f_2(spacing);
    }
}
