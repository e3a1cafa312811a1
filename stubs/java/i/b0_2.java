// Stand-in for Kotlin's GeneratorSequence iterator (seed function, then next function), under the app's short name.
package i;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Yields seed(), then step(item), until one is null, as Kotlin's GeneratorSequence does; in this
 * stub, any sequence other than FileWalkSequence iterates empty.
 */
public class b0_2 implements Iterator {
    private final Object seed;
    private final Object step;
    // -2 = not started, -1 = compute next, 0 = done, 1 = ready
    private int state = -2;
    private Object item;

    public b0_2(m4.e_2 sequence) {
        if (sequence instanceof fs.traversal.FileWalkSequence) {
            this.seed = ((fs.traversal.FileWalkSequence) sequence).source;
            this.step = ((fs.traversal.FileWalkSequence) sequence).extra;
        } else {
            this.seed = null;
            this.step = null;
        }
    }

    private void calcNext() {
        if (state == -2) {
            item = seed instanceof Function0 ? ((Function0) seed).invoke() : null;
        } else {
            item = step instanceof Function1 ? ((Function1) step).invoke(item) : null;
        }
        state = item == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (state < 0) {
            calcNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = -1;
        return item;
    }
}
