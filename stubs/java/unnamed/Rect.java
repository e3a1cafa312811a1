// Stand-in for Compose's Rect (a = left, b_3 = top, c = right, d = bottom), a library type the app's code uses without naming it.
package unnamed;

public class Rect {
    public final float a;
    public final float b_3;
    public final float c;
    public final float d;

    public Rect() {
        this(0f, 0f, 0f, 0f);
    }

    public Rect(float left, float top, float right, float bottom) {
        this.a = left;
        this.b_3 = top;
        this.c = right;
        this.d = bottom;
    }
}
