/*
 * Plays a test tone on one AudioDevice at the given volume through AudioTester.playToneAtVolume
 * and writes a String answer into the shared result state. A thrown error becomes its message
 * text, or the localized short failure string when it has none, and a null success value becomes
 * "ask", so the result always receives a non-null string.
 */
package app.download;

import android.content.Context;

import com.tortarix.infinitycore.mobile.R;
import com.tortarix.infinitylink.AudioOut;

import kotlin.jvm.internal.Intrinsics;

public final class AudioOpenRunnable implements Runnable {
    public final Context context;
    public final AudioDevice device;
    public final int volume;
    public final g0.a1_2 result;

    public AudioOpenRunnable(Context context, AudioDevice audioDevice, int volume, g0.a1_2 result) {
        this.context = context;
        this.device = audioDevice;
        this.volume = volume;
        this.result = result;
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        AudioDevice s = this.device;
        int level = this.volume;
        Object outcome;
        try {
            AudioTester audioTester = AudioOut.Companion;
            Context applicationContext = ctx.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            audioTester.getClass();
            // Uses the application context rather than the stored one; the success value must be a
            // String or null, since it is cast to String below.
            outcome = AudioTester.playToneAtVolume(level, applicationContext, s);
        } catch (Throwable th) {
            outcome = Events.createFailure(th);
        }
        Throwable error = q3.i_2.a(outcome);
        if (error != null) {
            String message = error.getMessage();
            if (message == null) {
                message = ctx.getString(R.string.failed_short);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            outcome = message;
        }
        String str2 = (String) outcome;
        if (str2 == null) {
            str2 = "ask";
        }
        this.result.setValue(str2);
    }
}
