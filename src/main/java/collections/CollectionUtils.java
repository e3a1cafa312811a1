package collections;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    /** A copy of the items, in order. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        return list;
    }

    private CollectionUtils() {}
}
