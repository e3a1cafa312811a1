// Stand-in for Kotlin's Pair (first = d, second = e), under the short name the app's shrunk code uses.
package q3;

import java.io.Serializable;
import java.util.Objects;

public class f_2 implements Serializable {
    public final Object d;
    public final Object e;

    public f_2(Object first, Object second) {
        this.d = first;
        this.e = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof f_2)) {
            return false;
        }
        f_2 p = (f_2) other;
        return Objects.equals(d, p.d) && Objects.equals(e, p.e);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(d) * 31 + Objects.hashCode(e);
    }

    @Override
    public String toString() {
        return "(" + d + ", " + e + ")";
    }
}
