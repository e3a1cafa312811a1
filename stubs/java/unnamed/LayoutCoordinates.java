// Stand-in for Compose's LayoutCoordinates, a library type the app's code uses without naming it.
package unnamed;

public interface LayoutCoordinates {
}
