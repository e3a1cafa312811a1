package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one DacSettingsScreens.optionItem call so it can be invoked again later
 * with the same values.
 */
public final class PlaybackRowContent implements Function2 {
    public PlaybackRowContent(int i10, String str, String str2, long j10, boolean z10, Boolean bool, boolean z11, boolean z12, Float f10, Function0 noArgAction, int i11, int i12) {
        this.index = i10;
        this.title = str;
        this.artist = str2;
        this.durationMs = j10;
        this.active = z10;
        this.starred = bool;
        this.enabled = z11;
        this.visible = z12;
        this.progress = f10;
        this.onClick = noArgAction;
        this.width = i11;
        this.height = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0.p_2 composer = (g0.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 of width is always set before passing through T; height goes as the last argument.
        int updateChangedFlags = g0.d_2.T(this.width | 1);
        DacSettingsScreens.optionItem(this.index, this.title, this.artist, this.durationMs, this.active, this.starred, this.enabled, this.visible, this.progress, this.onClick, composer, updateChangedFlags, this.height);
        return Unit.INSTANCE;
    }

    public final boolean active;
    public final String artist;
    public final boolean enabled;
    public final long durationMs;
    public final int height;
    public final int index;
    public final Function0 onClick;
    public final Float progress;
    public final Boolean starred;
    public final String title;
    public final boolean visible;
    public final int width;
}
