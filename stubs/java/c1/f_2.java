// Stand-in for Compose ui-text's API 29 helper: grapheme boundaries through TextPaint.getTextRunCursor.
package c1;

import android.graphics.Paint;
import android.text.TextPaint;

public final class f_2 {
    private f_2() {
    }

    // boundary before offset
    public static int e(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }

    // boundary after offset
    public static int v(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }
}
