// Stand-in for Material3's Typography (second name, the one AppTheme builds), under the short name the app's shrunk code uses.
package compose.widgets;

import a2.k0_2;

public final class u3_2 extends d0.u3_2 {
    /** Typography(displaySmall ... labelSmall, mask); displayLarge and displayMedium take their defaults. */
    public u3_2(k0_2 c, k0_2 d, k0_2 e, k0_2 f, k0_2 g, k0_2 h, k0_2 i, k0_2 j, k0_2 k, k0_2 l, k0_2 m, k0_2 n,
                k0_2 o, int mask) {
        super(f0.q_2.d, f0.q_2.e, c, d, e, f, g, h, i, j, k, l, m, n, o);
    }
}
