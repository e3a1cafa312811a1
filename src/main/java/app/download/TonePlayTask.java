/*
 * Shows a tone-playing label built from the sample rate as a DSD multiple of 44100, then starts a
 * TonePlayer with the context, AudioDevice and rate.
 */
package app.download;

import android.content.Context;

import app.link.UiHelpers;

import com.tortarix.infinitycore.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TonePlayTask implements Function0 {
    public final Context context;
    public final AudioDevice player;
    public final int sampleRate;

    public TonePlayTask(int i10, Context context2, AudioDevice audioDevice) {
        this.context = context2;
        this.sampleRate = i10;
        this.player = audioDevice;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // For 2822400 Hz, sampleRate / 44100 is 64 and goes to UiHelpers.formatRate with "DSD";
        // integer division drops any remainder.
        LinkState2.setHostName(context.getString(R.string.tone_playing, UiHelpers.formatRate("DSD", this.sampleRate / 44100)));
        // Playback runs on its own thread so invoke() returns at once.
        new Thread(new TonePlayer(context, this.player, this.sampleRate, 0)).start();
        return Unit.INSTANCE;
    }
}
