/*
 * Maps system volume-key steps and direct volume requests onto a 0 to 100 level. Each level passes
 * through h4.a_2.v with bounds 0 and 100 and is then applied to the provider, UsbDacManager and
 * Native.localVolume, in that order.
 */
package app.download;

import android.media.VolumeProvider;

import com.tortarix.infinitylink.Native;

public final class RemoteVolumeProvider extends VolumeProvider {
    @Override
    public final void onAdjustVolume(int i10) {
        // Only directions -1 and 1 act, in steps of 2: at volume 50, a press of 1 gives
        // h4.a_2.v(52, 0, 100); direction 0 changes nothing.
        if (i10 == -1 || i10 == 1) {
            int coerceIn = h4.a_2.v((i10 * 2) + getCurrentVolume(), 0, 100);
            setCurrentVolume(coerceIn);
            UsbDacManager.instance.setVolume(coerceIn, false);
            Native.localVolume(coerceIn, false);
        }
    }

    @Override
    public final void onSetVolumeTo(int i10) {
        int coerceIn = h4.a_2.v(i10, 0, 100);
        setCurrentVolume(coerceIn);
        UsbDacManager.instance.setVolume(coerceIn, false);
        Native.localVolume(coerceIn, false);
    }

    public RemoteVolumeProvider(int i10, int i11, int i12) {
        super(i10, i11, i12);
    }
}
