// Stand-in for Kotlin's CollectionsKt helpers (joinToString, toIntArray, getOrNull, drop), under the app's short name.
package r3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class l_2 {
    private l_2() {
    }

    // joinToString with the default-argument mask: 1 separator, 2 prefix, 4 postfix, 32 transform
    public static String U(Iterable items, String separator, CharSequence prefix, CharSequence postfix, final Function1 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 ? "" : prefix;
        CharSequence post = (mask & 4) != 0 ? "" : postfix;
        Function1 fn = null;
        if ((mask & 32) == 0 && transform != null) {
            fn = element -> {
                Object text = transform.invoke(element);
                return text instanceof CharSequence ? (CharSequence) text : String.valueOf(text);
            };
        }
        return kotlin.collections.CollectionsKt.joinToString(items, sep, pre, post, -1, "...", fn);
    }

    // toIntArray
    public static int[] a0(Collection numbers) {
        int[] result = new int[numbers.size()];
        int i = 0;
        for (Object n : numbers) {
            result[i++] = ((Number) n).intValue();
        }
        return result;
    }

    // getOrNull
    public static Object R(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    // drop(1): every element after the first
    public static List O(Iterable items) {
        ArrayList result = new ArrayList();
        Iterator it = items.iterator();
        if (it.hasNext()) {
            it.next();
        }
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }
}
