// Stand-in for Compose's SnapshotStateList (runtime), under the short name the app's shrunk code uses.
package q0;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** A list whose writes (from any thread) schedule a recomposition; readers iterate a snapshot. */
public final class q_2<T> extends AbstractList<T> implements RandomAccess {
    private final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();

    private static void changed() {
        compose.ComposeView.invalidateAll();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T set(int index, T element) {
        T before = items.set(index, element);
        changed();
        return before;
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
        changed();
    }

    @Override
    public T remove(int index) {
        T before = items.remove(index);
        changed();
        return before;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean done = items.addAll(c);
        changed();
        return done;
    }

    @Override
    public void clear() {
        items.clear();
        changed();
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter) {
        boolean done = items.removeIf(filter);
        if (done) changed();
        return done;
    }

    @Override
    public Iterator<T> iterator() {
        // This iterates a copy-on-write snapshot whose remove throws, unlike Compose's list
        // iterator, which removes from the list.
        return items.iterator();
    }

    @Override
    public ListIterator<T> listIterator() {
        return new u_2<>(items.listIterator());
    }
}
