package app.download;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.os.Build;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDevice {
    /**
     * dsdRates is not in ascending order. dsdRatesSorted is, and it adds two higher rates.
     */
    public static final int[] dsdRates = {2822400, 5644800, 11289600, 3072000, 6144000, 12288000};
    public static final int[] pcmRates = {44100, 48000, 88200, 96000, 176400, 192000, 352800, 384000, 705600, 768000};
    public static final int[] dsdRatesSorted = {2822400, 3072000, 5644800, 6144000, 11289600, 12288000, 22579200, 24576000};
    /**
     * The DSD rates a DoP test can be saved for (getEnabledKinds); the same as dsdRates.
     */
    public static final int[] KINDS = dsdRates;
    /**
     * The 44.1 kHz family of pcmRates. Callers only read it into unused locals.
     */
    public static final int[] rates44Family = {44100, 88200, 176400, 352800, 705600};
    public static final int[] COMMON_RATES_44_FAMILY = rates44Family;
    public static final AudioAttributes attributes;
    public final OutputMode mode;
    public final AudioDeviceInfo info;
    public final String name;
    public final List bitPerfectFormats;
    public final int[] supportedRates;
    public final int[] formatFlags;
    public final String diagnostics;
    public final int[] channelMasks;
    public final boolean exclusive;
    /**
     * Names this output in the saved test answers ("dop:<id>:<kind>"): the output path and the
     * output's name.
     */
    public final String id;

    static {
        // Usage 1 and content type 2 are USAGE_MEDIA and CONTENT_TYPE_MUSIC.
        AudioAttributes built = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        Intrinsics.checkNotNullExpressionValue(built, "build(...)");
        attributes = built;
    }

    public AudioDevice(OutputMode outputMode, AudioDeviceInfo audioDeviceInfo, String str, List list, int[] iArr, int[] iArr2, String str2, int[] iArr3, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(list, "bitPerfect");
        Intrinsics.checkNotNullParameter(str2, "diag");
        this.mode = outputMode;
        this.info = audioDeviceInfo;
        this.name = str;
        this.bitPerfectFormats = list;
        this.supportedRates = iArr;
        this.formatFlags = iArr2;
        this.diagnostics = str2;
        this.channelMasks = iArr3;
        this.exclusive = z2;
        this.id = outputMode + "/" + str;
    }

    /**
     * Below API level 31 this always returns false.
     */
    public final boolean supportsBitDepth(int i) {
        if (Build.VERSION.SDK_INT < 31) {
            return false;
        }
        // The argument is divided by 16 before lookup, so 45158400 becomes 2822400. A non-negative
        // index picks the parallel formatFlags entry, so both arrays must share order and length.
        int binarySearch = ArraysKt.binarySearch(this.supportedRates, i / 16, 0, this.supportedRates.length);
        return binarySearch >= 0 && (this.formatFlags[binarySearch] & 2) != 0;
    }

    /**
     * Whether the DSD rate can be tried over DoP here: the same as supportsBitDepth.
     */
    public final boolean supports(int kind) {
        return supportsBitDepth(kind);
    }
}
