// Stand-in for Compose's TextGeometricTransform (a = scaleX, b = skewX; c = None), under the app's short name.
package l2;

public class n_2 {
    public static final n_2 c = new n_2(1.0f, 0.0f);

    public final float a;
    public final float b;

    public n_2(float scaleX, float skewX) {
        this.a = scaleX;
        this.b = skewX;
    }
}
