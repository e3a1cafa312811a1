// Stand-in for Kotlin's ArraysKt helpers (asList, index lookup), under the short name the app's shrunk code uses.
package r3;

import java.util.Arrays;
import java.util.List;

public final class k_2 {
    private k_2() {
    }

    // asList: a list view of the array
    public static List y(Object[] array) {
        return Arrays.asList(array);
    }

    // index of key in the array, negative when absent (the app's arrays are ascending)
    public static int I(int[] array, int key) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == key) {
                return i;
            }
        }
        return -1;
    }
}
