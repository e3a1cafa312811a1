// Stand-in for Material3's LocalTypography, under the short name the app's shrunk code uses.
package compose.widgets;

import f0.q_2;

public final class v3_2 {
    /** LocalTypography; where no MaterialTheme provides one, the default typography */
    public static final g0.m2_2 a = new g0.m2_2(new u3_2(q_2.f, q_2.g, q_2.h, q_2.i, q_2.m, q_2.n, q_2.o, q_2.a,
            q_2.b, q_2.c, q_2.j, q_2.k, q_2.l, 0));

    private v3_2() {
    }
}
