// Stand-in for Compose's node factory (ui), under the short name the app's shrunk code uses.
package r1;

public final class n_2 {
    n_2() {
    }
}
