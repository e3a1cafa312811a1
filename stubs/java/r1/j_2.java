// Stand-in for Compose's ComposeUiNode companion holder (ui), under the short name the app's shrunk code uses.
package r1;

public final class j_2 {
    public static final Object c = new Object();

    private j_2() {
    }
}
