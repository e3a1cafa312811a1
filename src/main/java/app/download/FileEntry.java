package app.download;

/**
 * One file of the core's download plan: its name under the core's folder, its size in bytes
 * (-1 when unknown) and its modification time in seconds.
 */
public final class FileEntry {
    public final String name;
    public final long size;
    public final long mtime;

    public FileEntry(String name, long size, long mtime) {
        this.name = name;
        this.size = size;
        this.mtime = mtime;
    }
}
