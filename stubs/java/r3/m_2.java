// Stand-in for Kotlin's CollectionsKt helpers (listOfNotNull, throwIndexOverflow), under the app's short name.
package r3;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    // throwIndexOverflow
    public static void H() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // listOfNotNull(vararg)
    public static List F(Object[] elements) {
        ArrayList result = new ArrayList();
        for (Object e : elements) {
            if (e != null) {
                result.add(e);
            }
        }
        return result;
    }
}
