/*
 * Composable callback that renders DacSettingsScreens.AboutSection for kind 0 and
 * SoundOutputSettings for any other kind, passing the stored task.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileAction implements Function2 {
    public final int kind;
    public final Function0 task;

    /**
     * i is not stored; kind comes from i1.
     */
    public ProfileAction(Function0 task, int i, int i1) {
        this.kind = i1;
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0: {
                // Kind 0 passes g0.d_2.T(7); the default branch passes T(1).
                int changed = g0.d_2.T(7);
                DacSettingsScreens.AboutSection(this.task, composer, changed);
                break;
            }
            default: {
                int changed = g0.d_2.T(1);
                DacSettingsScreens.SoundOutputSettings(this.task, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
