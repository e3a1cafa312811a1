// Stand-in for Compose's Alignment.Vertical/Horizontal (ui), under the short name the app's shrunk code uses.
package s0;

public final class h_2 {
    /** android.view.Gravity value */
    public final int g;

    h_2(int gravity) {
        this.g = gravity;
    }
}
