// Stand-in for an R8 outline of the hash-combining step (a + b) * c, under the app's short name.
package l;

public final class i_2 {
    private i_2() {
    }

    public static int a(int value, int hash, int factor) {
        return (value + hash) * factor;
    }
}
