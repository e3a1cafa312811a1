/*
 * Reacts to network changes for the link service. On a capability change it stores the Wi-Fi
 * signal strength in the service's stateCode and publishes a clamped copy to
 * UsageTracker.modeFlow. It calls UsageTracker.start only when the metered result flips. Losing a
 * network resets both stateCode and the published value to 0.
 */
package app.download;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.tortarix.infinitylink.LinkService;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {

    public final LinkService service;

    public NetworkWatcher(LinkService linkService) {
        this.service = linkService;
    }

    @Override
    public final void onCapabilitiesChanged(Network n, NetworkCapabilities c) {
        Intrinsics.checkNotNullParameter(n, "n");
        Intrinsics.checkNotNullParameter(c, "c");
        LinkService linkService = this.service;
        boolean metered = true;
        // getSignalStrength needs API 29, so on older releases stateCode keeps whatever it held
        // before. Transport 1 is Wi-Fi; any other transport stores 0.
        if (Build.VERSION.SDK_INT >= 29) {
            linkService.stateCode = c.hasTransport(1) ? c.getSignalStrength() : 0;
        }
        UsageTracker usageTracker2 = UsageTracker.INSTANCE;
        int i = linkService.stateCode;
        // Only values from -100 to -1 pass. For example, -65 is published as is, while 0 or -120
        // publishes 0.
        if (!(-100 <= i && i < 0)) {
            i = 0;
        }
        UsageTracker.modeFlow.i(i);
        boolean hasTransport = c.hasTransport(0);
        // cellular, or a VPN that is not unmetered
        if (!hasTransport && (!c.hasTransport(4) || c.hasCapability(11))) {
            metered = false;
        }
        // Downloads restart only when the metered result differs from the stored onMobile value,
        // not on every capability change.
        if (metered != UsageTracker.isOnMobile()) {
            UsageTracker.onMobileFlow.setValue(Boolean.valueOf(metered));
            UsageTracker.start(linkService);
        }
    }

    @Override
    public final void onLost(Network n) {
        Intrinsics.checkNotNullParameter(n, "n");
        LinkService linkService = this.service;
        linkService.stateCode = 0;
        UsageTracker usageTracker2 = UsageTracker.INSTANCE;
        UsageTracker.modeFlow.i(0);
    }
}
