// Stand-in for Kotlin's FilteringSequence iterator, under the short name the app's shrunk code uses.
package m4;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class c_2 implements Iterator {
    private final Iterator source;
    private final d_2 sequence;
    // -1 = not computed, 0 = none left, 1 = next is ready
    private int state = -1;
    private Object nextItem;

    public c_2(d_2 sequence) {
        this.sequence = sequence;
        this.source = sequence.a.iterator();
    }

    private void calcNext() {
        while (source.hasNext()) {
            Object item = source.next();
            if (((Boolean) sequence.c.invoke(item)).booleanValue() == sequence.b) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            calcNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextItem = null;
        state = -1;
        return result;
    }
}
