// Stand-in for Compose's RowColumnMeasurePolicy of a Column (foundation), under the short name the app's shrunk code uses.
package r;

public final class s_2 extends p1.f0_2 {
    s_2(float spacing) {
        super(1, spacing, 0);
    }
}
