// Stand-in for Compose's PlatformTextStyle, a library type the app's code uses without naming it.
package unnamed;

public class PlatformTextStyle {
}
