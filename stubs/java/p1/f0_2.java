// Stand-in for Compose's MeasurePolicy (ui), under the short name the app's shrunk code uses.
package p1;

/** What a layout node's view needs: Box (0), Column (1) or Row (2), the gap between children, a gravity. */
public class f0_2 {
    public final int kind;
    public final float spacing;
    public final int gravity;

    public f0_2(int kind, float spacing, int gravity) {
        this.kind = kind;
        this.spacing = spacing;
        this.gravity = gravity;
    }
}
