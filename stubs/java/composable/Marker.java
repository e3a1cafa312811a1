// Stand-in for Compose's composable-lambda marker taken by ComposeView.setContent, under the name the app's code uses.
package composable;

public interface Marker {
}
