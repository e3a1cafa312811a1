// Stand-in for Compose's TextUnit statics (type, value), under the short name the app's shrunk code uses.
package m2;

public final class m_2 {
    private m_2() {
    }

    /** type bits: 0x1_0000_0000 Sp, 0x2_0000_0000 Em, 0 Unspecified */
    public static long b(long textUnit) {
        return textUnit & 0xFF00000000L;
    }

    public static float c(long textUnit) {
        return Float.intBitsToFloat((int) textUnit);
    }
}
