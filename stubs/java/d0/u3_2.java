// Stand-in for Material3's Typography, under the short name the app's shrunk code uses.
package d0;

import a2.k0_2;

/** The fifteen styles: display L/M/S, headline L/M/S, title L/M/S, body L/M/S, label L/M/S. */
public class u3_2 {
    public final k0_2 a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;

    protected u3_2(k0_2 a, k0_2 b, k0_2 c, k0_2 d, k0_2 e, k0_2 f, k0_2 g, k0_2 h, k0_2 i, k0_2 j, k0_2 k, k0_2 l,
                   k0_2 m, k0_2 n, k0_2 o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
