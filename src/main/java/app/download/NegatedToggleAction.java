/*
 * Zero-argument action that calls the callback with the negation of invert, so invert=true sends
 * false and invert=false sends true.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedToggleAction implements Function0 {
    public final Function1 callback;
    /**
     * Fixed at construction, so every call sends the same value; sending the other value takes a
     * new instance.
     */
    public final boolean invert;

    public NegatedToggleAction(Function1 callback, boolean invert) {
        this.callback = callback;
        this.invert = invert;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Boolean.valueOf(!this.invert));
        return Unit.INSTANCE;
    }
}
