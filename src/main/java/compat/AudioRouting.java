package compat;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class AudioRouting {

    /** From API 34: drops the preferred mixer attributes set for the device. */
    public static void resetPreferredMixer(AudioManager audioManager, AudioAttributes attributes, AudioDeviceInfo device) {
        audioManager.clearPreferredMixerAttributes(attributes, device);
    }

    private AudioRouting() {}
}
