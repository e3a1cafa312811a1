/*
 * On click, plays a test tone on the selected audio device. It sets the host name text to the
 * tone_playing string with the rate in kHz, then starts TonePlayer on a new thread.
 */
package app.download;

import android.content.Context;

import com.tortarix.infinitycore.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TonePlayAction implements Function0 {

    public final Context context;

    public final int frequency;

    public TonePlayAction(Context context, int i) {
        this.context = context;
        this.frequency = i;
    }

    @Override
    public final Object invoke() {
        AudioDevice audioDevice = LinkState2.getSelectedDevice();
        // With no selected device the click does nothing: no text change and no thread.
        if (audioDevice != null) {
            Object[] formatArgs = new Object[1];
            int i = this.frequency;
            // The same int is formatted for the message and handed to TonePlayer with mode 1.
            formatArgs[0] = SampleRateFormatter.formatRate(i) + " kHz";
            Context context = this.context;
            LinkState2.setHostName(context.getString(R.string.tone_playing, formatArgs));
            new Thread(new TonePlayer(context, audioDevice, i, 1)).start();
        }
        return Unit.INSTANCE;
    }
}
