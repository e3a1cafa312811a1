// Stand-in for Compose's TextStyle (ui-text), under the short name the app's shrunk code uses.
package a2;

public final class k0_2 {
    public final d0_2 a;
    public final u_2 b_3;
    public final unnamed.PlatformTextStyle c;
    /** text colour (16 = unspecified), what Text reads */
    public long color = 16L;

    public k0_2(d0_2 spanStyle, u_2 paragraphStyle, unnamed.PlatformTextStyle platformStyle) {
        this.a = spanStyle;
        this.b_3 = paragraphStyle;
        this.c = platformStyle;
    }

    /** TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textGeometricTransform, ..., lineHeight, mask) */
    public k0_2(long color, long fontSize, Object fontWeight, f2.l_2 fontFamily, long letterSpacing,
                l2.n_2 geometricTransform, int unused, long lineHeight, int mask) {
        this(new d0_2(null, fontSize, weight(fontWeight), null, null, family(fontFamily), null, letterSpacing, null,
                geometricTransform, null, 16L, null, null, null, null),
                new u_2(Integer.MIN_VALUE, Integer.MIN_VALUE, lineHeight, null, null, null, 0, Integer.MIN_VALUE, null), null);
        this.color = color;
    }

    private static f2.s_2 weight(Object o) {
        return o instanceof f2.s_2 ? (f2.s_2) o : null;
    }

    private static f2.i_2 family(Object o) {
        return o instanceof f2.i_2 ? (f2.i_2) o : null;
    }

    /** copy(color, fontSize, fontWeight, fontFamily, ...); mask bits 1, 2, 4, 32 keep this style's colour, size, weight, family */
    public static k0_2 a(k0_2 s, long color, long fontSize, f2.s_2 fontWeight, f2.l_2 fontFamily, long x, long y,
                         Object z, int mask) {
        d0_2 p = s.a;
        d0_2 span = new d0_2(p.a, (mask & 2) != 0 ? p.b_3 : fontSize, (mask & 4) != 0 ? p.c : fontWeight, p.d, p.e,
                (mask & 32) != 0 ? p.f : family(fontFamily), p.g, p.h, p.i, p.j, p.k, p.l, p.m, p.n, p.o, p.p);
        k0_2 copy = new k0_2(span, s.b_3, s.c);
        copy.color = (mask & 1) != 0 ? s.color : color;
        return copy;
    }
}
