/*
 * Supplies the stored float, passed through h4.a_2.u with bounds 0 and 1, as a boxed Float on
 * every invoke.
 */
package app.download;

import kotlin.jvm.functions.Function0;

public final class ClampedFloat implements Function0 {
    public final float value;

    public ClampedFloat(float value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(h4.a_2.u(this.value, 0.0f, 1.0f));
    }
}
