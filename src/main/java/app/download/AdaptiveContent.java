/*
 * Lays out the link settings screen inside a BoxWithConstraints scope, choosing a wide or a narrow
 * arrangement from the available width. invoke converts the scope's maximum width to a float and
 * treats 600 or more, or an unbounded width, as wide. It then sizes an outer box and a padded
 * column from that choice. The column always starts with the update banner and app header, then
 * shows a LinkScreenContent built from the three held states. When wide, that content sits in a
 * fixed-width left column beside a side panel drawn from the raw state; when narrow, it fills the
 * column alone.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AdaptiveContent implements Function3 {
    /**
     * All three states go to LinkScreenContent on each call; only $rawState is also read here, for
     * the wide layout's side panel.
     */
    public final g0.a1_2 $peersState;
    public final g0.a1_2 $rawState;
    public final g0.a1_2 $sessionState;

    /**
     * Arguments map by position to raw, peers and session, which differs from the field
     * declaration order, so callers must pass them in that order.
     */
    public AdaptiveContent(g0.a1_2 mutableState, g0.a1_2 mutableState2, g0.a1_2 mutableState3) {
        this.$rawState = mutableState;
        this.$peersState = mutableState2;
        this.$sessionState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        r.q_2 BoxWithConstraints = (r.q_2) obj;
        g0.p_2 composer = (g0.p_2) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(BoxWithConstraints, "$this$BoxWithConstraints");
        Integer changed = 6;
        // The change mask gets 4 or 2 from composer.f when its low two bits are clear. If that
        // mask ANDed with 19 equals 18 and composer.D() is true, only composer.R() runs and
        // nothing below is emitted.
        if ((((i & 6) == 0 ? i | (composer.f(BoxWithConstraints) ? 4 : 2) : i) & 19) == 18 && composer.D()) {
            composer.R();
        } else {
            m2.b_2 density = BoxWithConstraints.a;
            long constraints = BoxWithConstraints.b;
            boolean hasBoundedWidth = m2.a_2.d(constraints);
            // The width from m2.a_2.h is converted with density.m0 only when m2.a_2.d reports a
            // bound; otherwise positive infinity passes the 600 test. For example, a converted 412
            // gives the narrow layout and 840 gives the wide one.
            float maxWidth = hasBoundedWidth ? density.m0(m2.a_2.h(constraints)) : Float.POSITIVE_INFINITY;
            // Layouts at least 600 wide show the panel beside the content.
            boolean isWide = Float.compare(maxWidth, (float) 600) >= 0;
            s0.q_2 boxModifier =
                    h4.a_2.c0(
                            androidx.compose.foundation.layout.c_2.b, h4.a_2.P(composer));

            int i2 = 6;
            p1.f0_2 boxMeasurePolicy =
                    r.n_2.e(
                            s0.b_2.e,
                            false);
            // Each layout node below repeats these steps in order: save composer.P, take
            // composer.m(), build the modifier with s0.a_2.c, and call composer.Z(). It then calls
            // composer.l(constructor) when composer.O is true or composer.i0() otherwise, and
            // finally sets the measure policy, the scope and the modifier.
            int i3 = composer.P;
            g0.l1_2 recomposeScopeM = composer.m();
            s0.q_2 modifierC_0 = s0.a_2.c(composer, boxModifier);
            r1.n_2 constructor = r1.i_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(constructor);
            } else composer.i0();
            r1.h_2 setMeasurerPolicy = r1.i_2.e;
            g0.d_2.Q(setMeasurerPolicy, composer, boxMeasurePolicy);
            r1.h_2 setRecomposerScope = r1.i_2.d;
            g0.d_2.Q(setRecomposerScope, composer, recomposeScopeM);
            r1.h_2 setCompositeKeyHash = r1.i_2.f;
            // b.b_2.k runs only when composer.O is true or composer.M() differs from the value
            // saved from composer.P.
            if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(i3))) {
                b.b_2.k(i3, composer, i3, setCompositeKeyHash);
            }
            r1.h_2 setModifier = r1.i_2.c;
            g0.d_2.Q(setModifier, composer, modifierC_0);
            // Worked values: wide gives a box 960 wide with horizontal padding 28, and narrow
            // gives 640 with padding 20. Vertical padding is 16 in both, as is the spacing between
            // the column's children.
            float f = isWide ? 960 : 640;
            s0.n_2 companion2 = s0.n_2.a;
            s0.q_2 modifierE0 =
                    androidx.compose.foundation.layout.c_2.k(companion2, f)
                            .e(
                                    androidx.compose.foundation.layout.c_2.a);

            int spacing = 16;
            int horizontalPadding = isWide ? 28 : 20;
            s0.q_2 modifierE =
                    androidx.compose.foundation.layout.b_2.e(
                            modifierE0,
                            (float) horizontalPadding,
                            (float)
                                    spacing);

            r.s_2 columnMeasurePolicy = r.r_2.a(r.j_2.g((float) spacing), composer, i2);
            int i6 = composer.P;
            g0.l1_2 recomposeScopeM_0 = composer.m();
            s0.q_2 modifierC_1 = s0.a_2.c(composer, modifierE);
            composer.Z();
            if (composer.O) {
                composer.l(constructor);
            } else composer.i0();
            g0.d_2.Q(setMeasurerPolicy, composer, columnMeasurePolicy);
            g0.d_2.Q(setRecomposerScope, composer, recomposeScopeM_0);
            if (composer.O
                    || !Intrinsics.areEqual(composer.M(), Integer.valueOf(i6))) {
                b.b_2.k(i6, composer, i6, setCompositeKeyHash);
            }
            g0.d_2.Q(setModifier, composer, modifierC_1);
            // The banner and header come first in both layouts, above the screen content.
            DacSettingsScreens.updateBanner(0, composer);
            DacSettingsScreens.appHeader(0, composer);
            // The content is built once, before the branch, and the same instance is invoked with
            // h(composer, 6) in either layout; it also receives isWide.
            o0.a_2 content =
                    o0.f_2.b(
                            -873198074,
                            new LinkScreenContent(isWide, this.$rawState, this.$peersState, this.$sessionState),
                            composer);
            // Wide layout: a row spaced 20 apart holds a left column 360 wide containing the
            // content, then a column with a Colors.swatch2 background, padding 20 and spacing 12
            // that holds showPanel.
            if (isWide) {
                composer.W(-267370966);
                float f3 = 20;
                r.l0_2 row3 =
                        r.k0_2.a(
                                r.j_2.g(f3),
                                s0.b_2.m,
                                composer,
                                54);
                int i7 = composer.P;
                g0.l1_2 recomposeScopeM2 = composer.m();
                s0.q_2 modifierC_2 =
                        s0.a_2.c(composer, companion2);
                composer.Z();
                if (composer.O) {
                    composer.l(constructor);
                } else composer.i0();
                g0.d_2.Q(setMeasurerPolicy, composer, row3);
                g0.d_2.Q(setRecomposerScope, composer, recomposeScopeM2);
                if (composer.O
                        || !Intrinsics.areEqual(composer.M(), Integer.valueOf(i7))) {
                    b.b_2.k(
                            i7, composer, i7, setCompositeKeyHash);
                }
                g0.d_2.Q(setModifier, composer, modifierC_2);
                s0.q_2 modifierJ2 =
                        androidx.compose.foundation.layout.c_2.j(companion2, (float) 360);
                r.s_2 columnMeasurePolicy_0 = r.r_2.a(r.j_2.g((float) spacing), composer, 6);
                int i8 = composer.P;
                g0.l1_2 recomposeScopeM3 = composer.m();
                s0.q_2 modifierC_3 = s0.a_2.c(composer, modifierJ2);
                composer.Z();
                if (composer.O) {
                    composer.l(constructor);
                } else composer.i0();
                g0.d_2.Q(setMeasurerPolicy, composer, columnMeasurePolicy_0);
                g0.d_2.Q(setRecomposerScope, composer, recomposeScopeM3);
                if (composer.O
                        || !Intrinsics.areEqual(composer.M(), Integer.valueOf(i8))) {
                    b.b_2.k(
                            i8, composer, i8, setCompositeKeyHash);
                }
                g0.d_2.Q(setModifier, composer, modifierC_3);
                content.h(composer, changed);
                composer.q(true);
                s0.q_2 modifierC_5 =
                        androidx.compose.foundation.layout.b_2.d(
                                androidx.compose.foundation.a_2.a(
                                        SampleRateFormatter.withPadding(
                                                r.m0_2.a(),
                                                w.e_2.a(f3)),
                                        Colors.swatch2,
                                        z0.j0_2.a_3),
                                f3);
                r.s_2 columnMeasurePolicy_2 = r.r_2.a(r.j_2.g((float) 12), composer, 6);
                int i11 = composer.P;
                g0.l1_2 recomposeScopeM6 = composer.m();
                s0.q_2 modifierC7 =
                        s0.a_2.c(composer, modifierC_5);
                composer.Z();
                if (composer.O) {
                    composer.l(constructor);
                } else composer.i0();
                g0.d_2.Q(setMeasurerPolicy, composer, columnMeasurePolicy_2);
                g0.d_2.Q(setRecomposerScope, composer, recomposeScopeM6);
                if (composer.O
                        || !Intrinsics.areEqual(composer.M(), Integer.valueOf(i11))) {
                    b.b_2.k(
                            i11, composer, i11, setCompositeKeyHash);
                }
                g0.d_2.Q(setModifier, composer, modifierC7);
                // The raw state's current value is cast to LinkState, so that state must hold a
                // LinkState or null here.
                DacSettingsScreens.showPanel(
                        r.t_2.a,
                        (LinkState) this.$rawState.getValue(),
                        composer,
                        6);

                // By the code's own pairing, these three calls close the panel column, then the
                // row, then the group opened by composer.W; the left column was closed right after
                // the content.
                composer.q(true);
                composer.q(true);
                composer.q(false);
            } else {
                // Narrow layout: the content goes straight into the main column with no side
                // panel, inside its own composer.W group that composer.q(false) closes.
                composer.W(-267357190);
                content.h(composer, changed);
                composer.q(false);
            }
            // These close the main column and then the outer box, in reverse order of their
            // openings.
            composer.q(true);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
