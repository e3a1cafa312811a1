// Stand-in for Compose's ScrollableState interface (foundation), under the short name the app's shrunk code uses.
package o;

public interface c1_2 {
}
