// Stand-in for Compose's FontSynthesis (a = value), under the short name the app's shrunk code uses.
package f2;

public class p_2 {
    public final int a;

    public p_2(int value) {
        this.a = value;
    }
}
