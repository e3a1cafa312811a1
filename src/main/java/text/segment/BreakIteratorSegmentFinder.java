/*
 * Finds character boundaries with a java.text.BreakIterator character instance. H returns the
 * boundary before an offset and F the one after, or BreakIterator.DONE when none exists.
 */
package text.segment;

import a.a_2;

import java.text.BreakIterator;

public final class BreakIteratorSegmentFinder extends a_2 {
    public final BreakIterator iterator;

    public BreakIteratorSegmentFinder(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override
    public final int H(int offset) {
        return this.iterator.preceding(offset);
    }

    @Override
    public final int F(int offset) {
        return this.iterator.following(offset);
    }
}
