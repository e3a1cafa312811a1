// Stand-in for Kotlin's IntRange (first..last, step 1), under the short name the app's shrunk code uses.
package k4;

import java.util.Iterator;

public class b_2 implements Iterable {
    public final int a;
    public final int b;

    public b_2(int first, int last) {
        this.a = first;
        this.b = last;
    }

    @Override
    public Iterator iterator() {
        return new c_2(a, b, 1);
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }
}
