// Stand-in for Compose's BringIntoViewSpec interface (foundation), under the short name the app's shrunk code uses.
package t;

public interface k_2 {
}
