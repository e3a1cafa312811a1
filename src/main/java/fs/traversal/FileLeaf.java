package fs.traversal;

import java.io.File;

/**
 * A stack entry for a walk that starts at a plain file: gives that file once, then null.
 */
public final class FileLeaf extends FileNode {
    public boolean visited;

    public FileLeaf(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.root;
    }
}
