// Stand-in for Kotlin's Ref.ObjectRef (element c), under the short name the app's shrunk code uses.
package b;

import java.io.Serializable;

public class n_2 implements Serializable {
    public Object c;

    @Override
    public String toString() {
        return String.valueOf(c);
    }
}
