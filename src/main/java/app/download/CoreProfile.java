/*
 * Value object for a saved core, with six fields set once in the constructor. equals compares all
 * six in declaration order and tolerates nulls through Intrinsics.areEqual. hashCode folds the
 * fields together in the same order, and toString prints every field, including pin and token.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class CoreProfile {
    public final String id;
    public final String name;
    public final String host;
    public final int port;
    public final String pin;
    public final String token;

    public CoreProfile(String id, String name, String host, int port, String pin, String token) {
        this.id = id;
        this.name = name;
        this.host = host;
        this.port = port;
        this.pin = pin;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoreProfile)) {
            return false;
        }
        CoreProfile core = (CoreProfile)other;
        if (!Intrinsics.areEqual(this.id, core.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, core.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, core.host)) {
            return false;
        }
        if (this.port != core.port) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pin, core.pin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, core.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int idHash = this.id.hashCode() * 31;
        int nameHash = (this.name.hashCode() + idHash) * 31;
        int hostHash = (this.host.hashCode() + nameHash) * 31;
        int portHash = l.i_2.a(this.port, hostHash, 31);
        int pinHash = (this.pin.hashCode() + portHash) * 31;
        return this.token.hashCode() + pinHash;
    }

    @Override
    public final String toString() {
        return "Core(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", pin=" + this.pin + ", token=" + this.token + ")";
    }
}
