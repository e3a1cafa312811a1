/*
 * Passes straight through to b.b_2: setCompositeKey to k, and formatRate to d with its prefix and
 * int.
 */
package app.link;

public final class UiHelpers {

    public static void setCompositeKey(int keyHash, g0.p_2 composer, int value, r1.h_2 setter) {
        b.b_2.k(keyHash, composer, value, setter);
    }

    public static String formatRate(String prefix, int multiple) {
        return b.b_2.d(prefix, multiple);
    }

    private UiHelpers() {}
}
