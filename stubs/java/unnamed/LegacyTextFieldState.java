// Stand-in for Compose's LegacyTextFieldState (c = layout coordinates), a library type the app's code uses without naming it.
package unnamed;

public class LegacyTextFieldState {
    public LayoutCoordinates c() {
        return null;
    }
}
