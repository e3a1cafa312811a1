// Stand-in for Kotlin's Ref.BooleanRef (element d), under the short name the app's shrunk code uses.
package f4;

import java.io.Serializable;

public class q_2 implements Serializable {
    public boolean d;

    @Override
    public String toString() {
        return String.valueOf(d);
    }
}
