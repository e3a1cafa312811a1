package app.download;

/** A device's name and whether it is ready, as SettingsCallback kind 0 reads them. */
public final class DeviceInfo {
    public final boolean ready;
    public final String device;

    public DeviceInfo(boolean ready, String device) {
        this.ready = ready;
        this.device = device;
    }
}
