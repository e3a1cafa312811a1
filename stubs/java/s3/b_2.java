// Stand-in for Kotlin's ListBuilder (buildList backing list; e = length, f = read-only), under the app's short name.
package s3;

import java.util.AbstractList;
import java.util.ArrayList;

public class b_2 extends AbstractList {
    public static final b_2 g;

    static {
        g = new b_2(0);
        g.f = true;
    }

    private final ArrayList items;
    public int e;
    public boolean f;

    public b_2(int initialCapacity) {
        items = new ArrayList(initialCapacity);
    }

    // checkIsMutable
    public void f() {
        if (f) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        f();
        return items.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        f();
        items.add(index, element);
        e = items.size();
        modCount++;
    }

    @Override
    public Object remove(int index) {
        f();
        Object old = items.remove(index);
        e = items.size();
        modCount++;
        return old;
    }

    @Override
    public int size() {
        return e;
    }
}
