package app.download;

import kotlin.Unit;

public final class ProfileAction implements e4.e_2 {
    public final int kind;
    public final e4.a_2 task;

    /**
     * The middle int is ignored. Kind 0 shows the About section with T(7); any other kind shows
     * the sound output settings with T(1).
     */
    public ProfileAction(e4.a_2 task, int i, int i1) {
        this.kind = i1;
        this.task = task;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0: {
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
