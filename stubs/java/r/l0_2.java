// Stand-in for Compose's RowColumnMeasurePolicy of a Row (foundation), under the short name the app's shrunk code uses.
package r;

public final class l0_2 extends p1.f0_2 {
    l0_2(float spacing, int gravity) {
        super(2, spacing, gravity);
    }
}
