// Stand-in for Compose's PointerEvent (a = changes, b = type), under the short name the app's shrunk code uses.
package l1;

import java.util.List;

public class i_2 {
    public final List a;
    public final int b;

    public i_2(List changes, int type) {
        this.a = changes;
        this.b = type;
    }
}
