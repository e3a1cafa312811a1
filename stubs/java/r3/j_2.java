// Stand-in for Kotlin's ArrayDeque (f = size), under the short name the app's shrunk code uses.
package r3;

import java.util.AbstractList;
import java.util.ArrayList;

public class j_2 extends AbstractList {
    private final ArrayList items = new ArrayList();
    public int f;

    public void addLast(Object element) {
        add(f, element);
    }

    public Object removeFirst() {
        if (f == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        return remove(0);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        f = items.size();
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object old = items.remove(index);
        f = items.size();
        modCount++;
        return old;
    }

    @Override
    public int size() {
        return f;
    }
}
