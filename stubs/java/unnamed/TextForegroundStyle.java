// Stand-in for Compose's TextForegroundStyle, a library type the app's code uses without naming it.
package unnamed;

public interface TextForegroundStyle {
}
