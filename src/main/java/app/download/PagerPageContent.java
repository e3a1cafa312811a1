/*
 * Page content for a horizontal pager over a list of CoreProfile entries: each page index shows
 * DacSettingsScreens.CorePage for the matching profile, or EmptyPage when no profile sits at that
 * index.
 */
package app.download;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class PagerPageContent implements Function4 {
    public final q0.q_2 pageList;

    public PagerPageContent(q0.q_2 pageList) {
        this.pageList = pageList;
    }

    @Override
    public final Object invoke(Object scope, Object page, Object composerArg, Object changedArg) {
        t.t_2 pagerScope = (t.t_2) scope;
        int intValue = ((Number) page).intValue();
        g0.p_2 composer = (g0.p_2) composerArg;
        ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        // getOrNull returns null for an index out of range: with two profiles, page 2 shows
        // EmptyPage(true); with none, page 0 shows EmptyPage(false).
        CoreProfile coreProfile = (CoreProfile) CollectionsKt.getOrNull(this.pageList, intValue);
        if (coreProfile != null) {
            composer.W(334671779);
            DacSettingsScreens.CorePage(coreProfile, composer, 0);
        } else {
            composer.W(334672349);
            DacSettingsScreens.EmptyPage(!this.pageList.isEmpty(), composer, 0);
        }
        composer.q(false);
        return Unit.INSTANCE;
    }
}
