// Stand-in for Compose's FontStyle (a = value), under the short name the app's shrunk code uses.
package f2;

public class o_2 {
    public final int a;

    public o_2(int value) {
        this.a = value;
    }
}
