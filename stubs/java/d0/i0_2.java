// Stand-in for Material3's MaterialTheme, under the short name the app's shrunk code uses.
package d0;

public final class i0_2 {
    private i0_2() {
    }

    /**
     * MaterialTheme(colorScheme, shapes, typography): the call hands over no content, so the scheme
     * and typography are provided to what is composed after it in the same group.
     */
    public static void a(t_2 colorScheme, Object shapes, compose.widgets.u3_2 typography, g0.p_2 composer, int changed) {
        composer.provide(v_2.a, colorScheme);
        composer.provide(v3_2.a, typography);
    }
}
