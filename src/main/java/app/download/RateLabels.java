package app.download;

public final class RateLabels {

    /** The rate as kHz text, as {@link SampleRateFormatter#formatRate}. */
    public static String khz(int rate) {
        return SampleRateFormatter.formatRate(rate);
    }

    private RateLabels() {}
}
