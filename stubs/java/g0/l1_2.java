// Stand-in for Compose's PersistentCompositionLocalMap (runtime), under the short name the app's shrunk code uses.
package g0;

/** Views need no resolved locals, so one shared value serves every node. */
public final class l1_2 {
    static final l1_2 a = new l1_2();

    private l1_2() {
    }
}
