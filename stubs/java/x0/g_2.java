// Stand-in for Compose's FocusManager interface (ui), under the short name the app's shrunk code uses.
package x0;

public interface g_2 {
}
