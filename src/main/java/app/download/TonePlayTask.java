package app.download;

import android.content.Context;

import app.link.UiHelpers;
import kotlin.Unit;

import com.tortarix.infinitycore.mobile.R;

public final class TonePlayTask implements e4.a_2 {
    public final Context context;
    public final AudioDevice player;
    public final int sampleRate;

    public TonePlayTask(int i10, Context context2, AudioDevice audioDevice) {
        this.context = context2;
        this.sampleRate = i10;
        this.player = audioDevice;
    }

    @Override
    public final Object b() {
        Context context = this.context;
        // Integer division gives the DSD multiple, e.g. 2822400 / 44100 = 64.
        LinkState2.setHostName(context.getString(R.string.tone_playing, UiHelpers.formatRate("DSD", this.sampleRate / 44100)));
        // Playback runs on its own thread so b() returns at once.
        new Thread(new TonePlayer(context, this.player, this.sampleRate, 0)).start();
        return Unit.INSTANCE;
    }
}
