/*
 * concat passes a prefix and an int straight through to b.b_2.d.
 */
package util;

public final class Strings {

    public static String concat(String prefix, int n) {
        return b.b_2.d(prefix, n);
    }

    private Strings() {}
}
