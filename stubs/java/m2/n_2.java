// Stand-in for Compose's TextUnitType.equals, under the short name the app's shrunk code uses.
package m2;

public final class n_2 {
    private n_2() {
    }

    public static boolean a(long type, long other) {
        return type == other;
    }
}
