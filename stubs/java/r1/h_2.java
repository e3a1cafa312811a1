// Stand-in for Compose's ComposeUiNode setter type (ui), under the short name the app's shrunk code uses.
package r1;

public final class h_2 {
    h_2() {
    }
}
