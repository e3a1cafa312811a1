/*
 * One function object whose kind picks the job. Kinds 0 to 2 are predicates that compare the
 * argument with the captured expected value and return a Boolean: a CoreProfile by id, a
 * DiscoveredDevice against an NsdServiceInfo by name, and two DiscoveredDevices by id. Any other
 * kind maps a peer key of a tailnet status JSON object to a PeerInfo, or to null.
 */
package app.download;

import android.net.nsd.NsdServiceInfo;

import com.tortarix.infinitylink.Tailnet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PeerMatcher implements Function1 {
    public final int kind;
    /**
     * Its type must suit kind: CoreProfile for 0, NsdServiceInfo for 1, DiscoveredDevice for 2,
     * JSONObject otherwise; a mismatch fails with ClassCastException.
     */
    public final Object expected;

    public PeerMatcher(int kind, Object expected) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean direct;
        switch (this.kind) {
            case 0:
                CoreProfile coreProfile = (CoreProfile) this.expected;
                CoreProfile coreProfile2 = (CoreProfile) obj;
                Intrinsics.checkNotNullParameter(coreProfile2, "it");
                // Intrinsics.areEqual is null-safe, so two null ids count as a match.
                return Boolean.valueOf(Intrinsics.areEqual(coreProfile2.id, coreProfile.id));
            case 1:
                NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) this.expected;
                DiscoveredDevice discoveredDevice = (DiscoveredDevice) obj;
                Intrinsics.checkNotNullParameter(discoveredDevice, "it");
                // The device's name is compared with the NSD service name, not with an id.
                return Boolean.valueOf(Intrinsics.areEqual(discoveredDevice.name, nsdServiceInfo.getServiceName()));
            case 2:
                DiscoveredDevice discoveredDevice2 = (DiscoveredDevice) this.expected;
                DiscoveredDevice discoveredDevice3 = (DiscoveredDevice) obj;
                Intrinsics.checkNotNullParameter(discoveredDevice3, "it");
                return Boolean.valueOf(Intrinsics.areEqual(discoveredDevice3.id, discoveredDevice2.id));
            default:
                // builds the peer entry for the given key of the tailnet status
                JSONObject status = (JSONObject) this.expected;
                String key = (String) obj;
                boolean loaded = Tailnet.nativeLoaded;
                // A missing key, or a value that is not a JSON object, yields null instead of a
                // PeerInfo.
                JSONObject peer = status.optJSONObject(key);
                PeerInfo peerInfo = null;
                if (peer != null) {
                    String hostName = peer.optString("HostName");
                    Intrinsics.checkNotNullExpressionValue(hostName, "optString(...)");
                    JSONArray ips = peer.optJSONArray("TailscaleIPs");
                    String ip = null;
                    // A null array, or an empty one where optString(0) returns "", leaves ip as
                    // ""; only the first address is kept.
                    if (ips == null || (ip = ips.optString(0)) == null) {
                        ip = "";
                    }
                    // optBoolean gives false when a field is absent, so a peer lacking these
                    // fields reads as offline and inactive.
                    boolean online = peer.optBoolean("Online");
                    boolean active = peer.optBoolean("Active");
                    String curAddr = peer.optString("CurAddr");
                    Intrinsics.checkNotNullExpressionValue(curAddr, "optString(...)");
                    // Direct means any non-empty CurAddr value; a missing or empty field gives
                    // false.
                    if (curAddr.length() > 0) {
                        direct = true;
                    } else {
                        direct = false;
                    }
                    // A missing Relay yields "", which SheetContent treats as a relay with no
                    // name.
                    String relay = peer.optString("Relay");
                    Intrinsics.checkNotNullExpressionValue(relay, "optString(...)");
                    peerInfo = new PeerInfo(hostName, ip, online, active, direct, relay);
                }
                return peerInfo;
        }
    }
}
