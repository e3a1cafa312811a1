// Stand-in for Compose's PointerInputChange (d = pressed, h = previously pressed), under the app's short name.
package l1;

public class t_2 {
    public boolean d;
    public boolean h;
    private boolean consumed;

    // isConsumed
    public boolean b() {
        return consumed;
    }
}
