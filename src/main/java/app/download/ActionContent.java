package app.download;

import kotlin.Unit;

/**
 * $kind selects the call, and the casts depend on it. Kind 0 needs an e4.a_2 target and an o0.a_2
 * action. Any other kind needs a LinkState target and an e4.c_2 action.
 */
public final class ActionContent implements e4.e_2 {
    public final q3.c_2 $action;
    public final Object $target;
    public final int $kind;

    public ActionContent(Object target, q3.c_2 action, int i, int kind) {
        this.$kind = kind;
        this.$target = target;
        this.$action = action;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                {
                    DacSettingsScreens.actionScaffold(
                            (e4.a_2) this.$target,
                            (o0.a_2) this.$action,
                            (g0.p_2) obj,
                            g0.d_2.T(55));
                    break;
                }
            default:
                {
                    DacSettingsScreens.linkStatus(
                            (LinkState) this.$target,
                            (e4.c_2) this.$action,
                            (g0.p_2) obj,
                            g0.d_2.T(1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
