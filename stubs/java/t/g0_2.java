// Stand-in for Compose's FlingBehavior interface (foundation), under the short name the app's shrunk code uses.
package t;

public interface g0_2 {
}
