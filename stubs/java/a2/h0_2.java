// Stand-in for Compose's TextLayoutResult (one left-to-right line), under the short name the app's shrunk code uses.
package a2;

public class h0_2 {
    public final unnamed.TextLayoutInput a;

    public h0_2(unnamed.TextLayoutInput input) {
        this.a = input;
    }

    // getLineForOffset
    public int e(int offset) {
        return 0;
    }

    // getParagraphDirection
    public l2.h_2 a(int offset) {
        return l2.h_2.Ltr;
    }

    // getBidiRunDirection
    public l2.h_2 i(int offset) {
        return l2.h_2.Ltr;
    }
}
