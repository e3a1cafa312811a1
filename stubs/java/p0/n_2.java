// Stand-in for Compose's autoSaver holder (runtime-saveable), under the short name the app's shrunk code uses.
package p0;

public final class n_2 {
    public static final m_2 a = value -> value;

    private n_2() {
    }
}
