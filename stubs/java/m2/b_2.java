// Stand-in for Compose's Density interface (ui-unit), under the short name the app's shrunk code uses.
package m2;

public interface b_2 {
    /** Int.toDp() */
    float m0(int px);

    /** fontScale */
    float j();

    /** TextUnit.toPx() */
    float X(long textUnit);

    /** Float.toSp() (pixels) */
    long g0(float px);
}
