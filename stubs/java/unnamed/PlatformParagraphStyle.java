// Stand-in for Compose's PlatformParagraphStyle, a library type the app's code uses without naming it.
package unnamed;

public class PlatformParagraphStyle {
}
