// Stand-in for Compose's rememberComposableLambda (runtime), under the short name the app's shrunk code uses.
package o0;

public final class f_2 {
    private f_2() {
    }

    public static a_2 b(int key, Object block, g0.p_2 composer) {
        return new a_2(key, true, block);
    }
}
