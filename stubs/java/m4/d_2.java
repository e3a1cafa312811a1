// Stand-in for Kotlin's FilteringSequence(sequence, sendWhen, predicate), under the app's short name.
package m4;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public class d_2 implements e_2 {
    public final e_2 a;
    public final boolean b;
    public final Function1 c;

    public d_2(e_2 sequence, boolean sendWhen, Function1 predicate) {
        this.a = sequence;
        this.b = sendWhen;
        this.c = predicate;
    }

    @Override
    public Iterator iterator() {
        return new c_2(this);
    }
}
