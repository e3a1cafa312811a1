// Stand-in for Material3's TypographyTokens (the default text styles), under the short name the app's shrunk code uses.
package f0;

import a2.k0_2;

/** body L/M/S (a-c), display L/M/S (d-f), headline L/M/S (g-i), label L/M/S (j-l), title L/M/S (m-o) */
public final class q_2 {
    public static final k0_2 a = style(16, 24);
    public static final k0_2 b = style(14, 20);
    public static final k0_2 c = style(12, 16);
    public static final k0_2 d = style(57, 64);
    public static final k0_2 e = style(45, 52);
    public static final k0_2 f = style(36, 44);
    public static final k0_2 g = style(32, 40);
    public static final k0_2 h = style(28, 36);
    public static final k0_2 i = style(24, 32);
    public static final k0_2 j = style(14, 20);
    public static final k0_2 k = style(12, 16);
    public static final k0_2 l = style(11, 16);
    public static final k0_2 m = style(22, 28);
    public static final k0_2 n = style(16, 24);
    public static final k0_2 o = style(14, 20);

    private q_2() {
    }

    private static k0_2 style(int size, int lineHeight) {
        return new k0_2(16L, h4.a_2.I(size), null, null, 0L, null, 0, h4.a_2.I(lineHeight), 0);
    }
}
