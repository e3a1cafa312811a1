/*
 * Builds the app's text styles and color scheme once, in the static initializer, and keeps them in
 * three constants. Three font families come from bundled fonts: a sans family holding a regular
 * and a semibold font, a semibold serif family, and a single script face. defaultStyle uses the
 * script family. typography copies thirteen f0.q_2 base styles, each with one of the other two
 * families put in. colors is filled by position from Colors swatches and f0.a_2 tones, and Preview
 * hands colors and typography to d0.i0_2.a inside the given composer.
 */
package app.download;

import com.tortarix.infinitycore.mobile.R;

import compose.widgets.u3_2;
import kotlin.collections.ArraysKt;

public abstract class AppTheme {
    /**
     * Set only in the static initializer, from fontFamily3 and swatch10.
     */
    public static final a2.k0_2 defaultStyle;

    public static final d0.t_2 colors;

    public static final u3_2 typography;

    /**
     * The caller's flags decide whether the content may be skipped, and the same flags are
     * captured in the CommandAction stored on the scope afterwards.
     */
    public static final void Preview(int flags, g0.p_2 composer) {
        o0.a_2 VALUES = ComposableCache.leadingContent;
        composer.X(1722115692);
        // Skips the content when nothing changed and skipping is allowed.
        if ((flags & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            d0.i0_2.a(colors, null, typography, composer, 3462);
        }
        // u() may return null, so the CommandAction is attached only when a scope comes back.
        g0.q1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandAction(flags);
        }
    }

    static {
        // The two sans fonts share one family, each tagged with its own weight (f2.s_2.h for
        // regular, f2.s_2.j for semibold).
        f2.x_2[] fontSpecArr = new f2.x_2[2];
        int commonWeight = 12;
        fontSpecArr[0] = a.a_2.c(R.font.source_sans_regular, f2.s_2.h, commonWeight);
        f2.s_2 fontWeight = f2.s_2.j;
        int comparisonOp = 12;
        fontSpecArr[1] = a.a_2.c(R.font.source_sans_semibold, fontWeight, comparisonOp);
        f2.l_2 fontFamily = new f2.l_2(ArraysKt.asList(fontSpecArr));
        f2.x_2[] fontSpecArr2 = new f2.x_2[1];
        int comparisonOp2 = 12;
        fontSpecArr2[0] = a.a_2.c(R.font.source_serif_semibold, fontWeight, comparisonOp2);
        f2.l_2 fontFamily2 = new f2.l_2(ArraysKt.asList(fontSpecArr2));
        f2.x_2[] fontSpecArr3 = new f2.x_2[1];
        int margin = 14;
        // Unlike the other font entries, this one passes null as the weight and 14 instead of 12
        // as the last argument.
        fontSpecArr3[0] = a.a_2.c(R.font.dancing_script, null, margin);
        f2.l_2 fontFamily3 = new f2.l_2(ArraysKt.asList(fontSpecArr3));
        long color = h4.a_2.I(30);
        long size = h4.a_2.I(33);
        long swatch10 = Colors.swatch10;
        long p1 = h4.a_2.N(0.04f, 8589934592L);
        l2.n_2 skewX = new l2.n_2(1.0f, -0.25f);
        a2.k0_2 style = new a2.k0_2(swatch10, color, null, fontFamily3, p1, skewX, 0, size, 16645468);
        defaultStyle = style;

        a2.k0_2 serifBase1 = f0.q_2.f;
        a2.k0_2 serifBase2 = f0.q_2.g;
        a2.k0_2 serifBase3 = f0.q_2.h;
        a2.k0_2 serifBase4 = f0.q_2.i;
        a2.k0_2 semiboldBase1 = f0.q_2.m;
        a2.k0_2 semiboldBase2 = f0.q_2.n;
        a2.k0_2 semiboldBase3 = f0.q_2.o;
        a2.k0_2 regularBase1 = f0.q_2.a;
        a2.k0_2 regularBase2 = f0.q_2.b;
        a2.k0_2 regularBase3 = f0.q_2.c;
        a2.k0_2 semiboldBase4 = f0.q_2.j;
        a2.k0_2 semiboldBase5 = f0.q_2.k;
        a2.k0_2 regularBase4 = f0.q_2.l;
        // Arguments are positional. The first four use the serif family. The fifth to seventh,
        // eleventh and twelfth use the sans family with the semibold weight and last value
        // 16777179. The eighth to tenth and the thirteenth use it with a null weight and 16777183.
        // Reordering them changes which u3_2 slot gets which look.
        u3_2 styles = new u3_2(
                a2.k0_2.a(serifBase1, 0L, 0L, fontWeight, fontFamily2, 0L, 0L, null, 16777179),
                a2.k0_2.a(serifBase2, 0L, 0L, fontWeight, fontFamily2, 0L, 0L, null, 16777179),
                a2.k0_2.a(serifBase3, 0L, 0L, fontWeight, fontFamily2, 0L, 0L, null, 16777179),
                a2.k0_2.a(serifBase4, 0L, 0L, fontWeight, fontFamily2, 0L, 0L, null, 16777179),
                a2.k0_2.a(semiboldBase1, 0L, 0L, fontWeight, fontFamily, 0L, 0L, null, 16777179),
                a2.k0_2.a(semiboldBase2, 0L, 0L, fontWeight, fontFamily, 0L, 0L, null, 16777179),
                a2.k0_2.a(semiboldBase3, 0L, 0L, fontWeight, fontFamily, 0L, 0L, null, 16777179),
                a2.k0_2.a(regularBase1, 0L, 0L, null, fontFamily, 0L, 0L, null, 16777183),
                a2.k0_2.a(regularBase2, 0L, 0L, null, fontFamily, 0L, 0L, null, 16777183),
                a2.k0_2.a(regularBase3, 0L, 0L, null, fontFamily, 0L, 0L, null, 16777183),
                a2.k0_2.a(semiboldBase4, 0L, 0L, fontWeight, fontFamily, 0L, 0L, null, 16777179),
                a2.k0_2.a(semiboldBase5, 0L, 0L, fontWeight, fontFamily, 0L, 0L, null, 16777179),
                a2.k0_2.a(regularBase4, 0L, 0L, null, fontFamily, 0L, 0L, null, 16777183),
                3);
        typography = styles;

        long swatch11 = Colors.swatch11;
        long swatch13 = Colors.swatch13;
        long swatch12 = Colors.swatch12;
        long swatch14 = Colors.swatch14;
        long swatch1 = Colors.swatch1;
        long swatch5 = Colors.swatch5;
        long swatch3 = Colors.swatch3;
        long swatch7 = Colors.swatch7;
        long swatch2 = Colors.swatch2;
        long swatch9 = Colors.swatch9;
        long swatch8 = Colors.swatch8;
        long swatch16 = Colors.swatch16;
        g0.m2_2 marker = d0.v_2.a;
        long tone3 = f0.a_2.c;
        long tone10 = f0.a_2.j;
        long tone6 = f0.a_2.f;
        long tone13 = f0.a_2.m;
        long tone7 = f0.a_2.g;
        long tone14 = f0.a_2.n;
        long tone8 = f0.a_2.h;
        long tone4 = f0.a_2.d;
        long tone2 = f0.a_2.b;
        long tone1 = f0.a_2.a;
        long tone5 = f0.a_2.e;
        long tone9 = f0.a_2.i;
        long tone11 = f0.a_2.k;
        long tone12 = f0.a_2.l;

        // Thirty-six positional colors: swatch1 fills five slots and swatch2 four, so changing one
        // Colors constant changes several roles at once.
        d0.t_2 colorScheme = new d0.t_2(
                swatch10, swatch11, swatch13, swatch12, tone3, swatch14, swatch1, tone10,
                tone6, tone13, tone7, tone14, tone8, swatch1, swatch5, swatch1, swatch5, swatch3, swatch7,
                swatch10, tone4, tone2, swatch16, swatch1, tone1, tone5, swatch9, swatch8, tone9,
                tone11, tone12, swatch2, swatch2, swatch2, swatch2, swatch1);
        colors = colorScheme;
    }
}
