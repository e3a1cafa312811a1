package fs.traversal;

import java.io.File;

/**
 * One entry on FileTreeWalker's stack: hands out the files below root one at a time, null when done.
 */
public abstract class FileNode {
    public final File root;

    public FileNode(File root) {
        this.root = root;
    }

    public abstract File nextFile();
}
