// Stand-in for an iterator over a sequence's source (R8-merged in the library), under the app's short name.
package m4;

import java.util.Collections;
import java.util.Iterator;

public class l_2 implements Iterator {
    private final Iterator source;

    public l_2(e_2 sequence) {
        Object from = sequence instanceof fs.traversal.FileWalkSequence ? ((fs.traversal.FileWalkSequence) sequence).source : null;
        if (from instanceof e_2) {
            source = ((e_2) from).iterator();
        } else if (from instanceof Iterable) {
            source = ((Iterable) from).iterator();
        } else {
            source = Collections.emptyIterator();
        }
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
