/*
 * Sheet body that asks whether to forget a stored CoreProfile. It draws a question naming the
 * profile, a line with the deviceId value formatted by UsageTracker.formatBytes, then a row
 * holding a cancel button and a forget button. The cancel action writes the shared state through
 * ValueSetter, and the forget action runs SizeCalcTask with the context, the profile and that same
 * state. Both actions are kept in the composer, so a recomposition reuses them instead of building
 * new ones.
 */
package app.download;

import android.content.Context;

import com.tortarix.infinitycore.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ForgetDeviceSheet implements Function3 {
    public final CoreProfile device;
    public final long deviceId;
    public final Context context;
    public final g0.a1_2 state;

    public ForgetDeviceSheet(long deviceId, Context context, g0.a1_2 mutableState, CoreProfile coreProfile) {
        this.device = coreProfile;
        this.deviceId = deviceId;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        r.t_2 sheet = (r.t_2) scope;
        g0.p_2 composer = (g0.p_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(sheet, "$this$Sheet");
        // Mask 17 tests bits 16 and 1: changed 16 with composer.D() true takes the skip path
        // through composer.R(), while changed 17 or 0 always draws the content.
        if ((intValue & 17) == 16 && composer.D()) {
            composer.R();
        } else {
            Object[] objArr = {this.device.name};
            String askText = q.f_2.z(R.string.forget_ask, objArr, composer);
            g0.m2_2 providableCompositionLocal = d0.v3_2.a;
            d0.p3_2.b(askText, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((d0.u3_2) composer.k(providableCompositionLocal)).h, composer, 0, 0, 65534);
            // deviceId is the value handed to formatBytes, so the second line shows it as a byte
            // size.
            String downloadText = q.f_2.z(R.string.forget_dl, new Object[]{UsageTracker.formatBytes(this.deviceId)}, composer);
            a2.k0_2 textStyle = ((d0.u3_2) composer.k(providableCompositionLocal)).k;
            d0.p3_2.b(downloadText, null, Colors.swatch6, 0L, 0L, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
            s0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.h(s0.n_2.a, 0.0f, 8, 0.0f, 0.0f, 13);
            r.l0_2 measurePolicy = r.k0_2.a(r.j_2.g(10), s0.b_2.m, composer, 6);
            int lockGroup = composer.P;
            g0.l1_2 locals = composer.m();
            s0.q_2 materialized = s0.a_2.c(composer, rowModifier);
            r1.j_2.c.getClass();
            r1.n_2 nodeFactory = r1.i_2.b;
            composer.Z();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.i0();
            }
            g0.d_2.Q(r1.i_2.e, composer, measurePolicy);
            g0.d_2.Q(r1.i_2.d, composer, locals);
            r1.h_2 nodeSetter = r1.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.M(), Integer.valueOf(lockGroup))) {
                b.b_2.k(lockGroup, composer, lockGroup, nodeSetter);
            }
            g0.d_2.Q(r1.i_2.c, composer, materialized);
            composer.W(1011178539);
            // The value read back from the composer equals the g0.l_2.a marker only when nothing
            // is stored yet; then a ValueSetter with code 11 is built once and saved with
            // composer.f0.
            Object cancelAction = composer.M();
            g0.u0_2 emptyMarker = g0.l_2.a;
            g0.a1_2 mutableState = this.state;
            if (cancelAction == emptyMarker) {
                cancelAction = new ValueSetter(mutableState, 11);
                composer.f0(cancelAction);
            }
            Function0 noArgAction = (Function0) cancelAction;
            composer.q(false);
            d0.s0_2.d(noArgAction, r.m0_2.a(), false, null, null, null, null, ComposableCache.cancelOutlinedContent, composer, 805306374, 508);
            composer.W(1011182786);
            CoreProfile coreProfile = this.device;
            Context context = this.context;
            // The bitwise OR calls both composer.h and composer.f every time; if either reports
            // true, or nothing is stored yet, a new SizeCalcTask with code 1 replaces the saved
            // one, so the action follows the current context and profile.
            boolean changed = composer.h(context) | composer.f(coreProfile);
            Object forgetAction = composer.M();
            if (changed || forgetAction == emptyMarker) {
                forgetAction = new SizeCalcTask(context, coreProfile, mutableState, 1);
                composer.f0(forgetAction);
            }
            Function0 noArgAction2 = (Function0) forgetAction;
            composer.q(false);
            s0.q_2 buttonModifier = r.m0_2.a();
            r.g0_2 buttonDefaults = d0.k_2.a;
            // The forget button takes its colors from Colors.swatch10 and a constant passed to
            // z0.j0_2.d, and its label from ComposableCache.forgetYesContent.
            d0.s0_2.a(noArgAction2, buttonModifier, false, null, d0.k_2.a(Colors.swatch10, z0.j0_2.d(4279961088L), composer), null, null, null, ComposableCache.forgetYesContent, composer, 805306368, 492);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
