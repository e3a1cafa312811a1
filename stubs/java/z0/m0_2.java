// Stand-in for Compose's Shadow (ui-graphics), under the short name the app's shrunk code uses.
package z0;

public final class m0_2 {
    /** None */
    public static final m0_2 d = new m0_2();

    private m0_2() {
    }
}
