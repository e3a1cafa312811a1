/*
 * Supplies one Function3 per fixed index. Depending on the index, its invoke emits a single button
 * label, the two-row network-usage group or the about sheet body, or it returns a quality-label
 * String for a BitrateMode. Most branches cast the first argument to the r.m0_2 button scope, the
 * second to the g0.p_2 composer and the third to a Number of changed bits, and they test those
 * bits before emitting anything. ComposableCache wraps each constant except qualityLabel in an
 * o0.a_2.
 */
package app.download;

import com.tortarix.infinitycore.mobile.R;

import compose.widgets.p3_2;
import compose.widgets.u3_2;
import compose.widgets.v3_2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One class holds eighteen composable bodies, and index picks which branch of invoke runs. Each
 * constant below is built once with its own index. An index with no matching case falls into the
 * quality-label branch.
 */
public final class ActionContent2 implements Function3 {

    /**
     * The int passed here is all that selects the switch case in invoke. The names only label the
     * constants for callers, so renumbering a constant changes the body it runs while every
     * reference to it stays the same. Each of the indexes 0 through 16 has its own case.
     */
    public static final ActionContent2 signOutText = new ActionContent2(0);
    public static final ActionContent2 netResetText = new ActionContent2(1);
    /**
     * Index 2 expects an r.t_2 scope, not the r.m0_2 button scope used by most other constants.
     * Its body lays out the network-usage rows rather than a single label.
     */
    public static final ActionContent2 netUsageGroup = new ActionContent2(2);
    public static final ActionContent2 tryAgainText = new ActionContent2(3);
    public static final ActionContent2 openText = new ActionContent2(4);
    /**
     * cancelDownload (5) and cancelOutlined (14) run identical calls, both showing
     * R.string.dl_cancel with default colour and style. tryDemoOutlined (8) and tryDemoText (9)
     * share R.string.try_demo but differ in scope name, colour and style.
     */
    public static final ActionContent2 cancelDownload = new ActionContent2(5);
    public static final ActionContent2 forgetYes = new ActionContent2(6);
    public static final ActionContent2 pairEnter = new ActionContent2(7);
    public static final ActionContent2 tryDemoOutlined = new ActionContent2(8);
    public static final ActionContent2 tryDemoText = new ActionContent2(9);
    public static final ActionContent2 cleanTone = new ActionContent2(10);
    public static final ActionContent2 noiseOrNothing = new ActionContent2(11);
    /**
     * Index 12 also takes an r.t_2 scope. It is the only branch that sets bits in its changed
     * value before testing them.
     */
    public static final ActionContent2 sheet = new ActionContent2(12);
    public static final ActionContent2 download = new ActionContent2(13);
    public static final ActionContent2 cancelOutlined = new ActionContent2(14);
    public static final ActionContent2 deleteAction = new ActionContent2(15);
    public static final ActionContent2 signIn = new ActionContent2(16);
    /**
     * Index 17 must be invoked with a BitrateMode as its first argument, because the branch it
     * reaches casts the scope argument to that type. Its third argument is read as a Number, but
     * no bits are tested.
     */
    public static final ActionContent2 qualityLabel = new ActionContent2(17);

    /**
     * Fixed at construction and public. The constructor takes any int without a range check, so
     * values such as -1 or 40 are allowed.
     */
    public final int index;

    public ActionContent2(int index) {
        this.index = index;
    }

    /**
     * Runs the body chosen by index. Every branch but the default returns Unit.INSTANCE. The default
     * returns the quality label String, so callers of index 17 get text back, not a unit value.
     */
    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        // Dispatch reads only index, so a given instance always runs the same branch. The
        // arguments are untyped and each branch casts them, so passing the wrong scope type throws
        // ClassCastException at the cast.
        switch (this.index) {
            case 0: {
                // checkNotNullParameter throws NullPointerException naming $this$TextButton if the
                // scope is null. Every branch opens with such a guard under its own scope name.
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                // rawChanged must be a Number; its int value is the bit set tested just below.
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                // Only the bits 1 and 16 matter here. With changed = 16, 16 & 17 is 16, so
                // composer.D() is consulted, and if it is true composer.R() runs and no label is
                // emitted. With changed = 0 or 17 the mask gives 0 or 17, D() is not called
                // because of short-circuiting, and the label is emitted.
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // The string from q.f_2.y, a null second argument, Colors.swatch6 and a null
                    // style go to p3_2.b. The last int follows which optional arguments are
                    // filled: 131070 for text only, 131066 with a colour, 65534 with a style,
                    // 65530 with both, and 65532 with a modifier and a style. Keep that pairing
                    // when changing the arguments a call passes.
                    p3_2.b(q.f_2.y(R.string.sign_out_tailscale, composer), null, Colors.swatch6, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Same shape as index 0, but with R.string.net_reset and Colors.swatch12, so
                    // the colour argument again goes with 131066.
                    p3_2.b(q.f_2.y(R.string.net_reset, composer), null, Colors.swatch12, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Unlike the button branches, the scope is cast to r.t_2 and null-checked under
                // the name $this$Group.
                r.t_2 controller = (r.t_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(controller, "$this$Group");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // position counts the outer entries so that the divider can be left out before
                    // the first one. It advances only at the end of each iteration.
                    int position = 0;
                    // Two fixed entries run in order: R.string.net_today with
                    // UsageTracker.getWifiQuota(), then R.string.net_month with
                    // UsageTracker.getMobileQuota(). Each quota call must return a kotlin Pair of
                    // numbers, since the second element is cast to Pair and its parts to Number
                    // below.
                    for (Pair entry : (List<Pair>) ArraysKt.asList(new Pair[]{new Pair(Integer.valueOf(R.string.net_today), UsageTracker.getWifiQuota()), new Pair(Integer.valueOf(R.string.net_month), UsageTracker.getMobileQuota())})) {
                        int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        int titleRes = ((Number) entry.getFirst()).intValue();
                        Pair pair = (Pair) entry.getSecond();
                        // The composer.W call with this key and the composer.q(false) after the
                        // divider test are made on both paths, so they stay paired whether or not
                        // a divider is emitted.
                        composer.W(-1452772286);
                        // With two entries the divider is emitted once, before the net_month row,
                        // because position is 0 on the first pass and 1 on the second.
                        if (position > 0) {
                            DacSettingsScreens.divider(0, composer);
                        }
                        composer.q(false);
                        s0.q_2 modifierCompanion = s0.n_2.a;
                        s0.q_2 modifier = androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 54, Float.NaN), 16, 8);
                        s0.h_2 horizontalAlignment = s0.b_2.n;
                        r.l0_2 text = r.k0_2.a(r.j_2.a, horizontalAlignment, composer, 48);
                        // composer.P is captured before composer.m() and the node setup, for the
                        // comparison with composer.M() below. The row's opening composer.Z() is
                        // matched by the composer.q(true) at the end of this outer iteration.
                        int rowKeyHash = composer.P;
                        g0.l1_2 recomposeScope = composer.m();
                        s0.q_2 row = s0.a_2.c(composer, modifier);
                        r1.j_2.c.getClass();
                        r1.n_2 set = r1.i_2.b;
                        composer.Z();
                        // composer.O picks between composer.l(set) and composer.i0(). Exactly one
                        // of them runs before the Q setters.
                        if (composer.O) {
                            composer.l(set);
                        } else {
                            composer.i0();
                        }
                        g0.d_2.Q(r1.i_2.e, composer, text);
                        g0.d_2.Q(r1.i_2.d, composer, recomposeScope);
                        r1.h_2 nodeSetter = r1.i_2.f;
                        // b.b_2.k runs when composer.O is true or when composer.M() differs from
                        // the boxed rowKeyHash. With O false and M() equal to rowKeyHash, the call
                        // is skipped. areEqual compares with equals, so distinct Integer objects
                        // holding the same value count as equal.
                        if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(rowKeyHash))) {
                            b.b_2.k(rowKeyHash, composer, rowKeyHash, nodeSetter);
                        }
                        g0.d_2.Q(r1.i_2.c, composer, row);
                        String title = q.f_2.y(titleRes, composer);
                        // Built from s0.n_2.a rather than from modifier, so the title does not
                        // carry the 54, 16 and 8 arguments given to the row.
                        s0.q_2 labelModifier = androidx.compose.foundation.layout.c_2.j(modifierCompanion, 104);
                        // Passes labelModifier in the second slot and typography field j from the
                        // v3_2.a lookup, with 48 as the first trailing int and 65532 as the last.
                        p3_2.b(title, labelModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(v3_2.a)).j, composer, 48, 0, 65532);
                        // Paired with the composer.q(false) after the inner loop. Inside that
                        // loop, each column adds one Z call and one q(true) call.
                        composer.W(-1967144454);
                        // Each quota Pair becomes two columns: its first number is labelled
                        // R.string.net_wifi and its second R.string.net_mobile. So the net_today
                        // row shows both parts of getWifiQuota(), and the net_month row shows both
                        // parts of getMobileQuota().
                        for (Pair usage : (List<Pair>) ArraysKt.asList(new Pair[]{new Pair(pair.getFirst(), Integer.valueOf(R.string.net_wifi)), new Pair(pair.getSecond(), Integer.valueOf(R.string.net_mobile))})) {
                            // longValue accepts an Integer or a Long element before the value goes
                            // to UsageTracker.formatBytes. Any non-Number element throws
                            // ClassCastException.
                            long bytes = ((Number) usage.getFirst()).longValue();
                            int labelRes = ((Number) usage.getSecond()).intValue();
                            s0.q_2 modifier2 = r.m0_2.a();
                            r.s_2 services = r.r_2.a(r.j_2.b, composer, 0);
                            int columnKeyHash = composer.P;
                            g0.l1_2 recomposeScope2 = composer.m();
                            s0.q_2 column = s0.a_2.c(composer, modifier2);
                            r1.j_2.c.getClass();
                            r1.n_2 set2 = r1.i_2.b;
                            composer.Z();
                            if (composer.O) {
                                composer.l(set2);
                            } else {
                                composer.i0();
                            }
                            g0.d_2.Q(r1.i_2.e, composer, services);
                            g0.d_2.Q(r1.i_2.d, composer, recomposeScope2);
                            r1.h_2 nodeSetter2 = r1.i_2.f;
                            if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(columnKeyHash))) {
                                b.b_2.k(columnKeyHash, composer, columnKeyHash, nodeSetter2);
                            }
                            g0.d_2.Q(r1.i_2.c, composer, column);
                            UsageTracker usageTracker = UsageTracker.INSTANCE;
                            // The byte count uses typography field i, giving 65534. The label
                            // below uses field l and Colors.swatch7, giving 65530.
                            p3_2.b(UsageTracker.formatBytes(bytes), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(v3_2.a)).i, composer, 0, 0, 65534);
                            String label = q.f_2.y(labelRes, composer);
                            u3_2 typography = (u3_2) composer.k(v3_2.a);
                            p3_2.b(label, null, Colors.swatch7, 0L, 0L, 0L, 0, false, 0, 0, typography.l, composer, 0, 0, 65530);
                            // Matches this column's composer.Z(), one pair per inner iteration.
                            composer.q(true);
                        }
                        composer.q(false);
                        // Closes the row's Z call after the inner W group is closed, so the pairs
                        // close in reverse order of opening.
                        composer.q(true);
                        // Advancing the counter only after the row is finished is what lets the
                        // divider test see 0 on the first pass.
                        position = nextPosition;
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // R.string.try_again with typography field h and Colors.swatch10, hence 65530.
                    String label = q.f_2.y(R.string.try_again, composer);
                    a2.k0_2 textStyle = ((u3_2) composer.k(v3_2.a)).h;
                    p3_2.b(label, null, Colors.swatch10, 0L, 0L, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Style h but no colour, giving 65534.
                    p3_2.b(q.f_2.y(R.string.open, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(v3_2.a)).h, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Text only, so default colour and style with 131070; index 14 makes the
                    // identical call.
                    p3_2.b(q.f_2.y(R.string.dl_cancel, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // R.string.forget_yes with no colour or style.
                    p3_2.b(q.f_2.y(R.string.forget_yes, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Like index 4, with R.string.pair_enter and style h.
                    p3_2.b(q.f_2.y(R.string.pair_enter, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(v3_2.a)).h, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Same arguments as index 3 except the string, R.string.try_demo.
                    String label = q.f_2.y(R.string.try_demo, composer);
                    a2.k0_2 textStyle = ((u3_2) composer.k(v3_2.a)).h;
                    p3_2.b(label, null, Colors.swatch10, 0L, 0L, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Same string as index 8, but with Colors.swatch12 and no style, so 131066
                    // instead of 65530.
                    p3_2.b(q.f_2.y(R.string.try_demo, composer), null, Colors.swatch12, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // R.string.clean_tone with default colour and style.
                    p3_2.b(q.f_2.y(R.string.clean_tone, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // R.string.noise_or_nothing, text only.
                    p3_2.b(q.f_2.y(R.string.noise_or_nothing, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                r.t_2 controller = (r.t_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(controller, "$this$Sheet");
                // The bits 2 and 4 are filled in only when the caller left both clear: 4 if
                // composer.f(controller) is true, otherwise 2. A caller that already set either
                // bit keeps it.
                if ((changed & 6) == 0) {
                    changed |= composer.f(controller) ? 4 : 2;
                }
                // The skip test needs 16 and 2 set and 1 clear. rawChanged 16 with f false becomes
                // 18, and 18 & 19 is 18, so composer.D() decides. rawChanged 16 with f true
                // becomes 20, and 20 & 19 is 16, so showAbout runs. rawChanged 0 with f false
                // becomes 2, so showAbout runs.
                if ((changed & 19) == 18 && composer.D()) {
                    composer.R();
                } else {
                    // Only the bits 2, 4 and 8 are forwarded: 20 becomes 4 and 18 becomes 2.
                    DacSettingsScreens.showAbout(controller, composer, changed & 14);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    String label = q.f_2.y(R.string.download, composer);
                    // R.string.download with Colors.swatch10 and no style.
                    p3_2.b(label, null, Colors.swatch10, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // Identical to index 5's call.
                    p3_2.b(q.f_2.y(R.string.dl_cancel, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // R.string.dl_delete, text only.
                    p3_2.b(q.f_2.y(R.string.dl_delete, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                r.m0_2 buttonScope = (r.m0_2) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                if ((changed & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    // R.string.sign_in_tailscale with typography field h, as in indexes 4 and 7.
                    p3_2.b(q.f_2.y(R.string.sign_in_tailscale, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((u3_2) composer.k(v3_2.a)).h, composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The first argument here is a BitrateMode, not a scope. The third is unboxed
                // without any bit test, so this branch has no skip path.
                BitrateMode bitrateMode = (BitrateMode) scope;
                g0.p_2 composer = (g0.p_2) rawComposer;
                ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(bitrateMode, "l");
                // Opened before the lookup and closed by composer.q(false) just before the return.
                composer.W(2006152663);
                // Quality label resource by enum position
                int ordinal = bitrateMode.ordinal();
                int labelRes;
                // Ordinal 0 maps to q_max, 1 to q_192, 2 to q_96, 3 to q_48 and 4 to q_cd. Any
                // other ordinal throws a new m3.c_2, so a constant added to BitrateMode needs its
                // own branch here.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new m3.c_2();
                                }
                                labelRes = R.string.q_cd;
                            } else {
                                labelRes = R.string.q_48;
                            }
                        } else {
                            labelRes = R.string.q_96;
                        }
                    } else {
                        labelRes = R.string.q_192;
                    }
                } else {
                    labelRes = R.string.q_max;
                }
                // The resolved label is returned by invoke instead of being passed to p3_2.b.
                String label = q.f_2.y(labelRes, composer);
                composer.q(false);
                return label;
            }
        }
    }
}
