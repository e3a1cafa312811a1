package app.download;

import com.tortarix.infinitylink.Tailnet;

/**
 * Each run checks the tunnel once and reports at most one change.
 */
public final class NetworkChangeTask implements Runnable {
    @Override
    public final void run() {
        // Only report the change while the tunnel is running.
        if (f4.j_2.a(Tailnet.getIpAddress(), "Running")) {
            Tailnet.networkChanged();
        }
    }
}
