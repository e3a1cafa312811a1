/*
 * Runnable posted for a LinkService that does one of two jobs picked by action: 0 checks whether
 * the service has been idle long enough to stop itself, and any other value restarts or shuts down
 * the native link.
 */
package app.download;

import android.os.SystemClock;

import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.Native;

public final class ServiceTask implements Runnable {
    public final int action;
    public final LinkService service;

    public ServiceTask(LinkService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // activeCount must also be exactly 0; lastActivity comes from the latest
                // LinkState2.onConnectionChanged call.
                LinkService svc = this.service;
                int i = LinkService.instanceCount;
                // Stop once nothing has used the link for five minutes.
                if (LinkState2.activeCount == 0 && SystemClock.elapsedRealtime() - LinkState2.lastActivity > 300000) {
                    svc.stopSelf();
                    return;
                }
                return;
            default:
                LinkService svc2 = this.service;
                int i2 = LinkService.instanceCount;
                // Native.stop runs first in both outcomes; the "on" preference then chooses
                // between starting the link again and the full teardown of NSD registration,
                // linkEnabled and the USB DAC.
                Native.stop();
                if (LinkState2.isServiceOn(svc2)) {
                    svc2.startLink();
                    return;
                }
                svc2.unregisterNsd();
                LinkState2.linkEnabled.setValue(false);
                UsbDacManager.instance.release();
                return;
        }
    }
}
