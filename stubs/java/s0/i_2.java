// Stand-in for Compose's Alignment (ui), under the short name the app's shrunk code uses.
package s0;

public final class i_2 {
    /** android.view.Gravity value */
    public final int g;

    i_2(int gravity) {
        this.g = gravity;
    }
}
