// Stand-in for Compose's SnapshotStateList iterator (runtime), under the short name the app's shrunk code uses.
package q0;

import java.util.ListIterator;

public final class u_2<T> implements ListIterator<T> {
    private final ListIterator<T> it;

    u_2(ListIterator<T> it) {
        this.it = it;
    }

    @Override public boolean hasNext() { return it.hasNext(); }
    @Override public T next() { return it.next(); }
    @Override public boolean hasPrevious() { return it.hasPrevious(); }
    @Override public T previous() { return it.previous(); }
    @Override public int nextIndex() { return it.nextIndex(); }
    @Override public int previousIndex() { return it.previousIndex(); }
    /**
     * remove, set and add throw here, while Compose's list iterator applies them to the list.
     */
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(T t) { throw new UnsupportedOperationException(); }
    @Override public void add(T t) { throw new UnsupportedOperationException(); }
}
