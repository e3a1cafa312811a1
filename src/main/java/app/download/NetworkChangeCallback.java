/*
 * Turns three Android network callbacks into calls to handleNetworkEvent. While
 * Tailnet.getIpAddress() returns "Running", that method notifies the tailnet and schedules
 * follow-up NetworkChangeTask runs. Address changes are first filtered against the static
 * Tailnet.lastStatus, so only a changed address list counts.
 */
package app.download;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import com.tortarix.infinitylink.Tailnet;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    /** Logs a network event; while the tailnet is running, tells it the network changed and checks again after 1.5 s and 4 s. */
    public static void handleNetworkEvent(String reason) {
        g0.h1_2 state = LinkState2.linkEnabled;
        String suffix = Intrinsics.areEqual(Tailnet.getIpAddress(), "Running") ? " — the tailnet looks for its path again" : "";
        LinkState2.log("net: " + reason + suffix);
        Api coreManager = Api.INSTANCE;
        // Api.refreshReach(true) runs on every event, whatever the tailnet state.
        Api.refreshReach(true);
        // getIpAddress is read a second time, so the log suffix and this check can disagree if the
        // value changes in between.
        if (Intrinsics.areEqual(Tailnet.getIpAddress(), "Running")) {
            Tailnet.networkChanged();
            // Both delays count from this moment, not from each other, so the tasks fire about 1.5
            // s and 4 s after the event. Each event posts its own pair, so three quick events
            // queue six tasks.
            for (long delayMs : new long[]{1500L, 4000L}) {
                Tailnet.mainHandler.postDelayed(new NetworkChangeTask(), delayMs);
            }
        }
    }

    @Override
    public final void onAvailable(Network n) {
        Intrinsics.checkNotNullParameter(n, "n");
        handleNetworkEvent("network available");
    }

    @Override
    public final void onLinkPropertiesChanged(Network n, LinkProperties lp) {
        Intrinsics.checkNotNullParameter(n, "n");
        Intrinsics.checkNotNullParameter(lp, "lp");
        List<LinkAddress> linkAddresses = lp.getLinkAddresses();
        Intrinsics.checkNotNullExpressionValue(linkAddresses, "getLinkAddresses(...)");
        // Addresses are joined with ", " with no prefix, postfix or limit, each one rendered by
        // Mapper(7).
        String joined = CollectionsKt.joinToString(linkAddresses, ", ", "", "", -1, "...", new Mapper(7));
        // Only a different string triggers an event, and the same addresses in a new order make a
        // different string. lastStatus is updated before the event is handled.
        if (!joined.equals(Tailnet.lastStatus)) {
            Tailnet.lastStatus = joined;
            handleNetworkEvent("addresses changed");
        }
    }

    @Override
    public final void onLost(Network n) {
        Intrinsics.checkNotNullParameter(n, "n");
        handleNetworkEvent("network lost");
    }
}
