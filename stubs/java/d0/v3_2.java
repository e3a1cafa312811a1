// Stand-in for Material3's LocalTypography (second name, the same local), under the short name the app's shrunk code uses.
package d0;

public final class v3_2 {
    public static final g0.m2_2 a = compose.widgets.v3_2.a;

    private v3_2() {
    }
}
