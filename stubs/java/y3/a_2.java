// Stand-in for Kotlin's EnumEntries (an enum's constants as a read-only list), under the app's short name.
package y3;

import java.util.AbstractList;

public class a_2 extends AbstractList {
    private final Object[] entries;

    public a_2(Object[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
