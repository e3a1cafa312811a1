package app.download;

import e4.Function0;
import e4.Function1;
import kotlin.Unit;

public final class NegatedToggleAction implements Function0 {
    public final Function1 callback;
    public final boolean invert;

    public NegatedToggleAction(Function1 callback, boolean invert) {
        this.callback = callback;
        this.invert = invert;
    }

    @Override
    public final Object b() {
        this.callback.i(Boolean.valueOf(!this.invert));
        return Unit.INSTANCE;
    }
}
