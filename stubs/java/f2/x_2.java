// Stand-in for Compose's resource Font (resource id a, weight b, style c), under the app's short name.
package f2;

public class x_2 {
    public final int a;
    public final s_2 b;
    public final int c;

    public x_2() {
        this(0, null, 0);
    }

    public x_2(int resId, s_2 weight, int style) {
        this.a = resId;
        this.b = weight;
        this.c = style;
    }
}
