// Stand-in for Compose's MutableInteractionSource interface (foundation), under the short name the app's shrunk code uses.
package q;

public interface j_2 {
}
