package app.download;

import com.tortarix.infinitylink.Tailnet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each run checks the tunnel once and reports at most one change.
 */
public final class NetworkChangeTask implements Runnable {
    @Override
    public final void run() {
        // Only report the change while the tunnel is running.
        if (Intrinsics.areEqual(Tailnet.getIpAddress(), "Running")) {
            Tailnet.networkChanged();
        }
    }
}
