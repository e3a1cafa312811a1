// Stand-in for Compose's TextDragObserver, under the short name the app's shrunk code uses.
package x;

public interface r0_2 {
}
