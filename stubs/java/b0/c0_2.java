// Stand-in for Compose's pointer-input gesture block of a selection handle (a Function2); the stand-in detects no gestures.
package b0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class c0_2 implements Function2 {
    public final x.r0_2 a;
    public final Object b;
    public final int c;

    public c0_2(x.r0_2 observer, Object continuation, int kind) {
        this.a = observer;
        this.b = continuation;
        this.c = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
