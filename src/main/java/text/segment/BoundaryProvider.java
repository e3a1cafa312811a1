/*
 * The four boundary queries that BoundaryFinderAdapter forwards from SegmentFinder.
 */
package text.segment;

public interface BoundaryProvider {
    int previousStartBoundary(int index);
    int nextEndBoundary(int index);
    int nextStartBoundary(int index);
    int previousEndBoundary(int index);
}
