// Stand-in for Compose's ParagraphStyle (ui-text), under the short name the app's shrunk code uses.
package a2;

public final class u_2 {
    /** textAlign */
    public final int a;
    /** textDirection */
    public final int b_3;
    /** lineHeight */
    public final long c;
    public final l2.o_2 d;
    public final unnamed.PlatformParagraphStyle e;
    public final unnamed.LineHeightStyle f;
    /** lineBreak */
    public final int g;
    /** hyphens */
    public final int h;
    public final l2.p_2 i;

    public u_2(int a, int b_3, long c, l2.o_2 d, unnamed.PlatformParagraphStyle e, unnamed.LineHeightStyle f, int g,
               int h, l2.p_2 i) {
        this.a = a;
        this.b_3 = b_3;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
