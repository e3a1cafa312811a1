package app.download;

import kotlin.Unit;

public final class DeferredInvoke implements e4.a_2 {
    public final boolean skipInvoke;
    public final e4.c_2 callback;
    public final int value;

    public DeferredInvoke(boolean skipInvoke, e4.c_2 callback, int value) {
        this.skipInvoke = skipInvoke;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object b() {
        // When skipInvoke is true the callback is never called; otherwise it receives value boxed
        // as an Integer.
        if (!skipInvoke) {
            Integer value = this.value;
            callback.i(value);
        }
        return Unit.INSTANCE;
    }
}
