/*
 * A no-argument callback that writes a fixed value into one state holder, the value picked by
 * variant. Variants 0, 2, 8 and 11 write null; 1, 3, 5, 7, 10, 12 and 15 write false; 4, 9, 13,
 * 14, 16 and any other value write true. Variant 6 also writes false, with extra effects noted at
 * its case.
 */
package app.download;

import com.tortarix.infinitylink.Tailnet;

import g0.a1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSetter implements Function0 {
    public final int variant;
    public final a1_2 target;

    /**
     * Any int is accepted, and values outside 0 to 16 fall to the default, which writes true.
     */
    public ValueSetter(a1_2 mutableState, int variant) {
        this.variant = variant;
        this.target = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.variant) {
            case 0:
                this.target.setValue(null);
                unit = Unit.INSTANCE;
                break;
            case 1:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.target.setValue(null);
                unit = Unit.INSTANCE;
                break;
            case 3:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 4:
                this.target.setValue(Boolean.valueOf(true));
                unit = Unit.INSTANCE;
                break;
            case 5:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 6:
                // Only variant 6 touches other state: it sets Tailnet.networkReady, writes false,
                // then stores counter.h() + 1 back through i(), so each call advances that value
                // by one.
                Tailnet.networkReady = true;
                this.target.setValue(Boolean.valueOf(false));
                DacSettingsScreens.counter.i(DacSettingsScreens.counter.h() + 1);
                unit = Unit.INSTANCE;
                break;
            case 7:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 8:
                this.target.setValue(null);
                unit = Unit.INSTANCE;
                break;
            case 9:
                this.target.setValue(Boolean.valueOf(true));
                unit = Unit.INSTANCE;
                break;
            case 10:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 11:
                this.target.setValue(null);
                unit = Unit.INSTANCE;
                break;
            case 12:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 13:
                this.target.setValue(Boolean.valueOf(true));
                unit = Unit.INSTANCE;
                break;
            case 14:
                this.target.setValue(Boolean.valueOf(true));
                unit = Unit.INSTANCE;
                break;
            case 15:
                this.target.setValue(Boolean.valueOf(false));
                unit = Unit.INSTANCE;
                break;
            case 16:
                // This is the variant LinkScreenContent builds for its pin holder, turning it to
                // true.
                this.target.setValue(Boolean.valueOf(true));
                unit = Unit.INSTANCE;
                break;
            default:
                this.target.setValue(Boolean.valueOf(true));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
