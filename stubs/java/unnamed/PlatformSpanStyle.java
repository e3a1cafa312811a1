// Stand-in for Compose's PlatformSpanStyle, a library type the app's code uses without naming it.
package unnamed;

public class PlatformSpanStyle {
}
