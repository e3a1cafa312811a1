/*
 * Yields a directory's direct children in listFiles() order, then the directory itself, then null.
 * FileTreeWalker uses it for BOTTOM_UP.
 */
package fs.traversal;


import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ChildrenThenRootIterator extends DirectoryNode {
    public File[] children;
    public int childIndex;
    public boolean listingFailed;
    public boolean rootReturned;

    public ChildrenThenRootIterator(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        // The directory is listed once, on the first call. A null listing sets listingFailed so it
        // is not retried, and only the root is returned.
        if (!this.listingFailed && this.children == null && (this.children = this.root.listFiles()) == null) {
            this.listingFailed = true;
        }
        File[] files = this.children;
        if (files != null && this.childIndex < files.length) {
            Intrinsics.checkNotNull(files);
            File file = files[this.childIndex];
            this.childIndex++;
            return file;
        }
        if (!this.rootReturned) {
            this.rootReturned = true;
            return this.root;
        }
        return null;
    }
}
