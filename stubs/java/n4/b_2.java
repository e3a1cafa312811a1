// Stand-in for Kotlin's sequence-builder iterator over text (R8-merged); it runs no suspend block and yields nothing.
package n4;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class b_2 implements Iterator {
    public b_2(m4.e_2 sequence) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
