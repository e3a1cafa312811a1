package fs.traversal;

import java.io.File;

/**
 * A stack entry for a directory; its subclasses decide whether the root comes before or after
 * its children.
 */
public abstract class DirectoryNode extends FileNode {

    public DirectoryNode(File root) {
        super(root);
    }
}
