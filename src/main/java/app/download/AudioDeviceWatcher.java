/*
 * Forwards audio device hot-plug events to the link service. The added and the removed callbacks
 * both call LinkService.restartIfRouteChanged with the service given at construction. The device
 * arrays are checked for null but not otherwise read.
 */
package app.download;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.tortarix.infinitylink.LinkService;

import kotlin.jvm.internal.Intrinsics;

public final class AudioDeviceWatcher extends AudioDeviceCallback {

    public final LinkService service;

    public AudioDeviceWatcher(LinkService linkService) {
        this.service = linkService;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] added) {
        Intrinsics.checkNotNullParameter(added, "added");
        LinkService.restartIfRouteChanged(this.service);
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removed) {
        Intrinsics.checkNotNullParameter(removed, "removed");
        LinkService.restartIfRouteChanged(this.service);
    }
}
