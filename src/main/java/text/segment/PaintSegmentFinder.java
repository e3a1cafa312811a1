/*
 * Answers H and F, the queries BreakIteratorSegmentFinder serves with preceding and following. It
 * passes the TextPaint, the text, its full length and the offset to f_2.e and f_2.v respectively,
 * and reads the length on each call.
 */
package text.segment;

import a.a_2;

import android.text.TextPaint;

import c1.f_2;

public final class PaintSegmentFinder extends a_2 {
    public final CharSequence text;
    public final TextPaint paint;

    public PaintSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int H(int offset) {
        CharSequence charSequence = this.text;
        int length = charSequence.length();
        return f_2.e(this.paint, charSequence, length, offset);
    }

    @Override
    public final int F(int offset) {
        CharSequence charSequence = this.text;
        int length = charSequence.length();
        return f_2.v(this.paint, charSequence, length, offset);
    }
}
