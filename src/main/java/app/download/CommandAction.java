/*
 * Composable callback that draws one fixed piece of the DAC settings UI, chosen by kind, into the
 * composer passed as the first argument. The Integer second argument is only type-checked, and
 * every branch returns Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommandAction implements Function2 {
    public final int kind;

    /**
     * Fixes kind at 7, so invoke always takes the default branch and renders AppTheme.Preview.
     */
    public CommandAction(int i) {
        this.kind = 7;
        o0.a_2 content = ComposableCache.leadingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 6 each render one DacSettingsScreens section with g0.d_2.T(1); any other
        // kind, negatives included, falls to the default.
        switch (this.kind) {
            case 0: {
                g0.p_2 composer = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.headerSection(g0.d_2.T(1), composer);
                return unit;
            }
            case 1: {
                g0.p_2 composer2 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.statusSection(g0.d_2.T(1), composer2);
                return unit;
            }
            case 2: {
                g0.p_2 composer3 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.footerSection(g0.d_2.T(1), composer3);
                return unit;
            }
            case 3: {
                g0.p_2 composer4 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.paddedDivider(g0.d_2.T(1), composer4);
                return unit;
            }
            case 4: {
                g0.p_2 composer5 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.divider(g0.d_2.T(1), composer5);
                return unit;
            }
            case 5: {
                g0.p_2 composer6 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.statsSection(g0.d_2.T(1), composer6);
                return unit;
            }
            case 6: {
                g0.p_2 composer7 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                DacSettingsScreens.appHeader(g0.d_2.T(1), composer7);
                return unit;
            }
            default: {
                o0.a_2 content = ComposableCache.leadingContent;
                g0.p_2 composer8 = (g0.p_2) obj;
                ((Integer) obj2).getClass();
                // Unlike the other branches, the default passes g0.d_2.T(7) rather than T(1).
                AppTheme.Preview(g0.d_2.T(7), composer8);
                return unit;
            }
        }
    }

    /**
     * Takes kind from the second argument; values outside 0 to 6 select the AppTheme.Preview
     * branch.
     */
    public CommandAction(int i, int i1) {
        this.kind = i1;
    }
}
