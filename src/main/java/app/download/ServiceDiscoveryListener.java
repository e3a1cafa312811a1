/*
 * NsdManager discovery callbacks that feed Api: found services are queued in Api.resolveQueue for
 * resolving, lost ones are dropped from Api.candidates.
 */
package app.download;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final void onDiscoveryStarted(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }

    public final void onDiscoveryStopped(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }

    public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "s");
        kotlin.collections.ArrayDeque nsdQueue = Api.resolveQueue;
        // The service is queued and resolveNext is called while the queue's lock is held, so
        // another found event cannot slip in between the two steps.
        synchronized (nsdQueue) {
            nsdQueue.addLast(nsdServiceInfo);
            Api.resolveNext();
        }
    }

    public final void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "s");
        // Removes every candidate that PeerMatcher with code 1 accepts for the lost service info.
        CollectionsKt.removeAll(Api.candidates, new PeerMatcher(1, nsdServiceInfo));
    }

    public final void onStartDiscoveryFailed(String type, int errorCode) {
        Intrinsics.checkNotNullParameter(type, "type");
        // After a failed start, Api.nsdListener is cleared so no listener stays recorded.
        Api.nsdListener = null;
    }

    public final void onStopDiscoveryFailed(String type, int errorCode) {
        Intrinsics.checkNotNullParameter(type, "type");
    }
}
