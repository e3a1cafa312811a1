/*
 * Holds one peer's name, address, relay and three flags as an immutable value, with equality,
 * hashing and a printable form over all six fields.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class PeerInfo {
    public final boolean active;
    public final boolean direct;
    public final boolean online;
    public final String name;
    public final String ip;
    public final String relay;

    public PeerInfo(String name, String ip, boolean online, boolean active, boolean direct, String relay) {
        this.name = name;
        this.ip = ip;
        this.online = online;
        this.active = active;
        this.direct = direct;
        this.relay = relay;
    }

    /**
     * Compares name, ip, the three flags, then relay, returning false at the first difference;
     * strings use Intrinsics.areEqual, so two nulls match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerInfo)) {
            return false;
        }
        PeerInfo peerInfo = (PeerInfo) obj;
        if (!Intrinsics.areEqual(this.name, peerInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, peerInfo.ip)) {
            return false;
        }
        if (this.online != peerInfo.online) {
            return false;
        }
        if (this.active != peerInfo.active) {
            return false;
        }
        if (this.direct != peerInfo.direct) {
            return false;
        }
        return Intrinsics.areEqual(this.relay, peerInfo.relay);
    }

    @Override
    public final int hashCode() {
        // Folds name and ip with factor 31, mixes in online, active and direct through b.b_2.c,
        // then adds relay's hash. It calls hashCode on name, ip and relay directly, so all three
        // must be non-null here even though equals accepts nulls.
        return this.relay.hashCode() + b.b_2.c(b.b_2.c(b.b_2.c((this.ip.hashCode() + (this.name.hashCode() * 31)) * 31, 31, this.online), 31, this.active), 31, this.direct);
    }

    @Override
    public final String toString() {
        // The printed form starts with Peer( rather than the class name.
        return "Peer(name=" + this.name + ", ip=" + this.ip + ", online=" + this.online + ", active=" + this.active
                + ", direct=" + this.direct + ", relay=" + this.relay + ")";
    }
}
