// Stand-in for Kotlin's SequencesKt helpers (asSequence, mapNotNull, toList), under the app's short name.
package m4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class g_2 {
    private g_2() {
    }

    // mapNotNull: the transformed items without the nulls (Kotlin builds it as a FilteringSequence
    // over the transformed sequence)
    public static d_2 R(e_2 sequence, Function1 transform) {
        e_2 mapped = () -> {
            Iterator source = sequence.iterator();
            return new Iterator() {
                @Override public boolean hasNext() { return source.hasNext(); }
                @Override public Object next() { return transform.invoke(source.next()); }
            };
        };
        return new d_2(mapped, false, item -> Boolean.valueOf(item == null));
    }

    // Iterator.asSequence (iterable once)
    public static e_2 O(final Iterator iterator) {
        return new e_2() {
            private boolean used;

            @Override
            public Iterator iterator() {
                if (used) {
                    throw new IllegalStateException("This sequence can be consumed only once.");
                }
                used = true;
                return iterator;
            }
        };
    }

    // toList
    public static List S(e_2 sequence) {
        ArrayList result = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }
}
