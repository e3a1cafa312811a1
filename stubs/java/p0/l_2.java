// Stand-in for Compose's LocalSaveableStateRegistry holder (runtime-saveable), under the short name the app's shrunk code uses.
package p0;

public final class l_2 {
    public static final g0.m2_2 a = new g0.m2_2(null);

    private l_2() {
    }
}
