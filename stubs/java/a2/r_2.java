// Stand-in for Compose's ParagraphInfo (text range b_3..c, line range d..e, top f, bottom g), under the app's short name.
package a2;

public class r_2 {
    public final int b_3;
    public final int c;
    public final int d;
    public final int e;
    public final float f;
    public final float g;

    public r_2(int startIndex, int endIndex, int startLine, int endLine, float top, float bottom) {
        this.b_3 = startIndex;
        this.c = endIndex;
        this.d = startLine;
        this.e = endLine;
        this.f = top;
        this.g = bottom;
    }
}
