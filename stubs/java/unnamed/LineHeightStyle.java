// Stand-in for Compose's LineHeightStyle, a library type the app's code uses without naming it.
package unnamed;

public class LineHeightStyle {
}
