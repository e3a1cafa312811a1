// Stand-in for Kotlin's AbstractIterator (a() computes the next value; d = state, e = next value), under the app's short name.
package r3;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class b_2 implements Iterator {
    // 0 = not computed, 1 = ready, 2 = done, 3 = failed
    public int d;
    public Object e;

    public b_2() {
    }

    // Computes the next value: sets e and d = 1, or sets d = 2 when there is none.
    public abstract void a();

    @Override
    public boolean hasNext() {
        if (d == 3) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (d == 1) {
            return true;
        }
        if (d == 2) {
            return false;
        }
        d = 3;
        a();
        return d == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        d = 0;
        Object value = e;
        e = null;
        return value;
    }
}
