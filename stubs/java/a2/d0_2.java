// Stand-in for Compose's SpanStyle (ui-text), under the short name the app's shrunk code uses.
package a2;

/**
 * Stores sixteen style values unchanged; unlike Compose's SpanStyle, it has no equals, so styles
 * compare by identity.
 */
public final class d0_2 {
    public final unnamed.TextForegroundStyle a;
    /** fontSize */
    public final long b_3;
    public final f2.s_2 c;
    public final f2.o_2 d;
    public final f2.p_2 e;
    public final f2.i_2 f;
    public final String g;
    /** letterSpacing */
    public final long h;
    public final l2.a_2 i;
    public final l2.n_2 j;
    public final h2.b_2 k;
    /** background */
    public final long l;
    public final l2.j_2 m;
    public final z0.m0_2 n;
    public final unnamed.PlatformSpanStyle o;
    public final b1.h_2 p;

    public d0_2(unnamed.TextForegroundStyle a, long b_3, f2.s_2 c, f2.o_2 d, f2.p_2 e, f2.i_2 f, String g, long h,
                l2.a_2 i, l2.n_2 j, h2.b_2 k, long l, l2.j_2 m, z0.m0_2 n, unnamed.PlatformSpanStyle o, b1.h_2 p) {
        this.a = a;
        this.b_3 = b_3;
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
        this.p = p;
    }
}
