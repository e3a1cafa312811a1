package app.download;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * $kind selects the call, and the casts depend on it. Kind 0 needs a Function0 target and an o0.a_2
 * action. Any other kind needs a LinkState target and a Function1 action.
 */
public final class ActionContent implements Function2 {
    public final Function $action;
    public final Object $target;
    public final int $kind;

    public ActionContent(Object target, Function action, int i, int kind) {
        this.$kind = kind;
        this.$target = target;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                {
                    DacSettingsScreens.actionScaffold(
                            (Function0) this.$target,
                            (o0.a_2) this.$action,
                            (g0.p_2) obj,
                            g0.d_2.T(55));
                    break;
                }
            default:
                {
                    DacSettingsScreens.linkStatus(
                            (LinkState) this.$target,
                            (Function1) this.$action,
                            (g0.p_2) obj,
                            g0.d_2.T(1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
