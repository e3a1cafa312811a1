/*
 * Whether FileTreeWalker emits a directory before or after its contents.
 */
package fs.traversal;

public enum TraversalOrder {
    TOP_DOWN,
    BOTTOM_UP
}
