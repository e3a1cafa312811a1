/*
 * Zero-argument action that, when invoked, boxes the stored int as an Integer and passes it to
 * callback, unless skipInvoke is true. It returns Unit in both cases.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvoke implements Function0 {
    public final boolean skipInvoke;
    public final Function1 callback;
    public final int value;

    public DeferredInvoke(boolean skipInvoke, Function1 callback, int value) {
        this.skipInvoke = skipInvoke;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        if (!skipInvoke) {
            Integer value = this.value;
            callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
