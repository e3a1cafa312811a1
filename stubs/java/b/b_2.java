// Stand-in for R8 outlines (string building, hash steps, the node key-hash update), under the short name the app's shrunk code uses.
package b;

public final class b_2 {
    private b_2() {
    }

    /** Sets a node's compound key hash: views keep none. */
    public static void k(int hash, g0.p_2 composer, int value, r1.h_2 setter) {
    }

    public static String d(String prefix, int value) {
        return prefix + value;
    }

    public static void o(StringBuilder sb, int value, String a, String b, String c) {
        sb.append(value).append(a).append(b).append(c);
    }

    public static int c(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static void n(Object value) {
    }
}
