package app.download;

import android.content.Context;

import com.tortarix.infinitycore.mobile.R;

/**
 * Plays one test tone on its own thread and shows the outcome in the tone status: kind 0 the DSD
 * tone at rate, any other kind the PCM tone at rate.
 */
public final class TonePlayer implements Runnable {
    public final Context context;
    public final AudioDevice device;
    public final int rate;
    public final int kind;

    public TonePlayer(Context context, AudioDevice device, int rate, int kind) {
        this.context = context;
        this.device = device;
        this.rate = rate;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String result;
        try {
            result = kind == 0
                    ? AudioTester.playDsdTone(rate, context, device)
                    : AudioTester.testSampleRate(rate, context, device);
        } catch (Throwable t) {
            result = t.getMessage() != null ? t.getMessage() : context.getString(R.string.failed_short);
        }
        LinkState2.setHostName(result);
    }
}
