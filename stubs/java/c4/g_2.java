// Stand-in for Kotlin's FileTreeWalk (kind 0: a File and a c4.h_2 direction) and sorted sequence (kind 2: a sequence and a Comparator), R8-merged under the app's short name.
package c4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class g_2 implements m4.e_2 {
    public final Object a;
    public final int b;
    public final Object c;

    public g_2(Object source, int kind, Object extra) {
        this.a = source;
        this.b = kind;
        this.c = extra;
    }

    @Override
    public Iterator iterator() {
        if (b == 0) {
            return new e_2(this);
        }
        ArrayList items = new ArrayList();
        Iterator it = ((m4.e_2) a).iterator();
        while (it.hasNext()) {
            items.add(it.next());
        }
        Collections.sort(items, (Comparator) c);
        return items.iterator();
    }
}
