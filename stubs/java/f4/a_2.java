// Stand-in for Kotlin's array/entries iterator (shrunk: a kind plus the entries), under the app's short name.
package f4;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class a_2 implements Iterator {
    private final y3.a_2 items;
    private int index;

    public a_2(int kind, y3.a_2 entries) {
        this.items = entries;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public Object next() {
        if (index >= items.size()) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        return items.get(index++);
    }
}
