/*
 * Value object for a device found on the network, holding name, host, port, id and pin, all set
 * once. equals compares the five fields in declaration order and accepts nulls through
 * Intrinsics.areEqual. hashCode and toString walk the same order.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveredDevice {
    public final String name;
    public final String host;
    public final int port;
    public final String id;
    public final String pin;

    public DiscoveredDevice(String name, String host, int port, String id, String pin) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.id = id;
        this.pin = pin;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiscoveredDevice)) {
            return false;
        }
        DiscoveredDevice discoveredDevice = (DiscoveredDevice)other;
        if (!Intrinsics.areEqual(this.name, discoveredDevice.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, discoveredDevice.host)) {
            return false;
        }
        if (this.port != discoveredDevice.port) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, discoveredDevice.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pin, discoveredDevice.pin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int hostHash = (this.host.hashCode() + nameHash) * 31;
        int portHash = l.i_2.a(this.port, hostHash, 31);
        int idHash = (this.id.hashCode() + portHash) * 31;
        return this.pin.hashCode() + idHash;
    }

    @Override
    public final String toString() {
        // The output starts with "Found(name="; the port, the id and their separators are passed
        // to b.b_2.o, and pin and the closing parenthesis are appended last.
        StringBuilder stringBuilder = new StringBuilder("Found(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", host=");
        stringBuilder.append(this.host);
        stringBuilder.append(", port=");
        b.b_2.o(stringBuilder, this.port, ", id=", this.id, ", pin=");
        return stringBuilder.append(this.pin).append(")").toString();
    }
}
