// Stand-in for R8-merged library helpers that sit in an app package: a packs two floats into a long, z formats a sample rate as kHz text.
package app.download;

import java.math.BigDecimal;

public final class j2_2 {
    private j2_2() {
    }

    public static long a(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    // 44100 -> "44.1", 48000 -> "48", 192000 -> "192"
    public static String z(int rate) {
        return BigDecimal.valueOf(rate).movePointLeft(3).stripTrailingZeros().toPlainString();
    }
}
