package app.download;

import java.math.BigDecimal;

/** Sample rates as kHz text ("44.1", "48", "2822.4"), and small helpers the screens share. */
public final class SampleRateFormatter {

    public static String formatRate(int rate) {
        return BigDecimal.valueOf(rate, 3).stripTrailingZeros().toPlainString();
    }

    public static String formatKhz(int rate) {
        return formatRate(rate);
    }

    public static String label(int rate) {
        return formatRate(rate);
    }

    public static String format(Integer rate) {
        return formatRate(rate);
    }

    /** kotlin compareValues: null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    /** Modifier.clip: the library's views are not clipped to the shape, so the modifier stays as it is. */
    public static s0.Modifier clip(s0.q_2 modifier, Object shape) {
        return s0.Mod.of(modifier);
    }

    /** Modifier.clip, as {@link #clip}. */
    public static s0.Modifier withPadding(s0.q_2 modifier, Object shape) {
        return s0.Mod.of(modifier);
    }

    private SampleRateFormatter() {}
}
