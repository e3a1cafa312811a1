/*
 * Handles the result of one network-service resolve. A usable result becomes a DiscoveredDevice in
 * Api.candidates. Either outcome then clears Api.resolving while holding the Api.resolveQueue
 * lock, and calls Api.resolveNext after that lock is released.
 */
package app.download;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class NsdResolveListener implements NsdManager.ResolveListener {
    @Override
    public final void onResolveFailed(NsdServiceInfo info, int errorCode) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Failure stores no device, but it clears the flag and calls resolveNext exactly as a
        // successful resolve does.
        synchronized (Api.resolveQueue) {
            Api.resolving = false;
        }
        Api.resolveNext();
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        Map<String, byte[]> attributes = info.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "getAttributes(...)");
        // Every attribute value is decoded as UTF-8 into a map presized from the attribute count.
        // A key whose value is null maps to the empty string, so a later get returns null only for
        // keys that are absent.
        LinkedHashMap linkedHashMap = new LinkedHashMap(r3.w_2.E(attributes.size()));
        for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
            String key = entry.getKey();
            byte[] value = entry.getValue();
            String str = null;
            if (value != null) {
                Charset charset = Charsets.UTF_8;
                str = new String(value, charset);
            }
            if (str == null) {
                str = "";
            }
            linkedHashMap.put(key, str);
        }
        InetAddress host = info.getHost();
        String hostAddress = host != null ? host.getHostAddress() : null;
        // IPv6 addresses are skipped
        if (hostAddress != null && !StringsKt.contains(hostAddress, ':', false)) {
            String str2 = (String) linkedHashMap.get("id");
            // A service without a non-empty id attribute is dropped. A missing pin attribute
            // becomes the empty string in the device.
            if ((str2 != null ? str2 : "").length() > 0) {
                String serviceName = info.getServiceName();
                Intrinsics.checkNotNullExpressionValue(serviceName, "getServiceName(...)");
                int port = info.getPort();
                Object obj = linkedHashMap.get("id");
                Intrinsics.checkNotNull(obj);
                String str3 = (String) obj;
                String str4 = (String) linkedHashMap.get("pin");
                DiscoveredDevice device = new DiscoveredDevice(serviceName, hostAddress, port, str3, str4 != null ? str4 : "");
                q0.q_2 candidates = Api.candidates;
                // The removal runs before the add, so the PeerMatcher pass can never remove the
                // device that is being added.
                CollectionsKt.removeAll(candidates, new PeerMatcher(2, device));
                candidates.add(device);
            }
        }
        // The same lock-then-call order as in onResolveFailed: the flag is cleared inside the
        // synchronized block, and resolveNext runs after it.
        synchronized (Api.resolveQueue) {
            Api.resolving = false;
        }
        Api.resolveNext();
    }
}
