package model;

import app.download.FileEntry;

import java.util.List;

/**
 * The core's download plan: its token, whether the core is still building it, and its files.
 */
public final class FileList {
    public final String token;
    public final boolean busy;
    public final List<FileEntry> files;

    public FileList(String token, boolean busy, List<FileEntry> files) {
        this.token = token;
        this.busy = busy;
        this.files = files;
    }
}
