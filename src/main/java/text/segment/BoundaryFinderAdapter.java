/*
 * Lets a BoundaryProvider serve as an android.text.SegmentFinder. Each of the four boundary
 * queries is forwarded unchanged with the same cursor, and its result is returned as is.
 */
package text.segment;

import android.text.SegmentFinder;

public final class BoundaryFinderAdapter extends SegmentFinder {
    /**
     * Every answer comes from this provider; the adapter keeps no state of its own.
     */
    public final BoundaryProvider boundaries;

    public BoundaryFinderAdapter(BoundaryProvider provider) {
        this.boundaries = provider;
    }

    @Override
    public final int nextEndBoundary(int cursor) {
        return this.boundaries.nextEndBoundary(cursor);
    }

    @Override
    public final int nextStartBoundary(int cursor) {
        return this.boundaries.nextStartBoundary(cursor);
    }

    @Override
    public final int previousEndBoundary(int cursor) {
        return this.boundaries.previousEndBoundary(cursor);
    }

    @Override
    public final int previousStartBoundary(int cursor) {
        return this.boundaries.previousStartBoundary(cursor);
    }
}
