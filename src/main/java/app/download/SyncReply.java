package app.download;

/**
 * The core's answer to a status report: its current plan token, whether it wants the full list
 * again, and whether downloads should give way to playback.
 */
public final class SyncReply {
    public final String token;
    public final boolean resync;
    public final boolean giveWay;

    public SyncReply(String token, boolean resync, boolean giveWay) {
        this.token = token;
        this.resync = resync;
        this.giveWay = giveWay;
    }
}
