// Stand-in for Compose's rememberSaveable update effect (runtime-saveable), under the short name the app's shrunk code uses.
package p0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Keeps the latest value and inputs in the holder. */
public final class a_2 implements Function0 {
    private final b_2 holder;
    private final Object value;
    private final Object[] inputs;

    public a_2(b_2 holder, m_2 saver, j_2 registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public Object invoke() {
        holder.g = value;
        holder.h = inputs;
        return Unit.INSTANCE;
    }
}
