// Stand-in for Compose's KeyboardActionScope (foundation text), under the short name the app's shrunk code uses.
package x;

public final class j0_2 {
    public static final j0_2 a = new j0_2();

    private j0_2() {
    }
}
