// Stand-in for Compose's RoundedCornerShapeKt (RoundedCornerShape, CircleShape), under the short name the app's shrunk code uses.
package w;

public final class e_2 {
    /** CircleShape */
    public static final d_2 a = new d_2(-1);

    private e_2() {
    }

    /** RoundedCornerShape(dp) */
    public static Object a(float radius) {
        return new d_2(radius);
    }
}
