/*
 * Fills a dropdown menu with a single item whose click runs a PathSelectionAction for the given
 * context, states and profile. The action is built again when composer.h(context) or
 * composer.f(core) reports a change, or when composer.M() returns the g0.l_2.a sentinel.
 */
package app.download;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkMenuContent implements Function3 {
    public final Context context;
    public final CoreProfile profile;
    public final g0.a1_2 wifiState;
    public final g0.a1_2 mobileState;

    public NetworkMenuContent(Context context, g0.a1_2 wifiState, g0.a1_2 mobileState, CoreProfile core) {
        this.context = context;
        this.profile = core;
        this.wifiState = wifiState;
        this.mobileState = mobileState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        r.t_2 rowScope = (r.t_2)scopeArg;
        g0.p_2 composer = (g0.p_2)composerArg;
        int num = ((Number)changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$DropdownMenu");
        // Same skip test as the card: a mask with bit 0x10 set and bit 0x01 clear, such as 16,
        // skips drawing when composer.D() is true.
        if ((num & 0x11) == 16 && composer.D()) {
            composer.R();
        } else {
            o0.a_2 marker = ComposableCache.leadingContent;
            composer.W(1813715644);
            Context context = this.context;
            boolean contextChanged = composer.h(context);
            CoreProfile core = this.profile;
            // The non-short-circuit | makes composer.f(core) run even when the context check is
            // already true.
            boolean changed = contextChanged | composer.f(core);
            Object remembered = composer.M();
            if (changed || remembered == g0.l_2.a) {
                Object action = new PathSelectionAction(context, wifiState, mobileState, core);
                composer.f0(action);
                remembered = action;
            }
            Function0 noArgAction = (Function0)remembered;
            composer.q(false);
            d0.e_2.b(noArgAction, null, false, null, null, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
