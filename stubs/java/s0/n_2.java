// Stand-in for Compose's Modifier.Companion (the empty modifier), under the short name the app's shrunk code uses.
package s0;

public final class n_2 extends Mod {
    public static final n_2 a = new n_2();

    private n_2() {
        super(NONE, 0, 0, 0, 0, null, null);
    }
}
