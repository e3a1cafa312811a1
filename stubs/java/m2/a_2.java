// Stand-in for Compose's Constraints statics (packed long), under the short name the app's shrunk code uses.
package m2;

/**
 * Layout from bit 0: 2 bits telling the width field size (13/15/16/18 bits), minWidth from bit 2,
 * minHeight above it, maxWidth+1 from bit 33, maxHeight+1 above it (0 = unbounded).
 */
public final class a_2 {
    private static final int[] WIDTH_BITS = {13, 15, 16, 18};

    private a_2() {
    }

    private static int field(long c, int shift, int bits) {
        return (int) ((c >>> shift) & ((1L << bits) - 1));
    }

    private static int widthBits(long c) {
        return WIDTH_BITS[(int) (c & 3)];
    }

    private static int heightShift(long c) {
        return widthBits(c) - 13;
    }

    private static int max(int encoded) {
        return encoded == 0 ? Integer.MAX_VALUE : encoded - 1;
    }

    /** Packs constraints (the inverse of the readers below). */
    public static long a(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int sized = maxWidth == Integer.MAX_VALUE ? minWidth : maxWidth;
        int focus = sized < 8191 ? 0 : sized < 32767 ? 1 : sized < 65535 ? 2 : 3;
        int off = WIDTH_BITS[focus] - 13;
        long maxW = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
        long maxH = maxHeight == Integer.MAX_VALUE ? 0 : maxHeight + 1;
        return focus | ((long) minWidth << 2) | ((long) minHeight << (15 + off)) | (maxW << 33) | (maxH << (46 + off));
    }

    /** hasBoundedWidth */
    public static boolean d(long c) {
        return field(c, 33, widthBits(c)) != 0;
    }

    /** maxWidth */
    public static int h(long c) {
        return max(field(c, 33, widthBits(c)));
    }

    /** minWidth */
    public static int j(long c) {
        return field(c, 2, widthBits(c));
    }

    /** minHeight */
    public static int i(long c) {
        return field(c, 15 + heightShift(c), 31 - widthBits(c));
    }

    /** maxHeight */
    public static int g(long c) {
        return max(field(c, 46 + heightShift(c), 31 - widthBits(c)));
    }
}
