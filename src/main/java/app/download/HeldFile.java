package app.download;

/**
 * One file already on the phone: its size in bytes and its modification time in seconds.
 */
public final class HeldFile {
    public final long size;
    public final long mtime;

    public HeldFile(long size, long mtime) {
        this.size = size;
        this.mtime = mtime;
    }
}
