// Stand-in for Compose's BaselineShift (a = multiplier), under the short name the app's shrunk code uses.
package l2;

public class a_2 {
    public final float a;

    public a_2(float multiplier) {
        this.a = multiplier;
    }
}
