/*
 * Yields a directory first, then its direct children in listFiles() order, then null.
 * FileTreeWalker uses it for TOP_DOWN.
 */
package fs.traversal;


import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RootThenChildrenIterator extends DirectoryNode {
    public File[] children;
    public int childIndex;
    public boolean rootReturned;

    public RootThenChildrenIterator(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (!this.rootReturned) {
            this.rootReturned = true;
            return this.root;
        }
        File[] files = this.children;
        if (files != null && this.childIndex >= files.length) {
            return null;
        }
        // Children are listed only after the root has been returned. A null or empty listing ends
        // the node at once.
        if (files == null) {
            File[] listFiles = this.root.listFiles();
            this.children = listFiles;
            if (listFiles == null || listFiles.length == 0) {
                return null;
            }
        }
        File[] listed = this.children;
        Intrinsics.checkNotNull(listed);
        File file = listed[this.childIndex];
        this.childIndex++;
        return file;
    }
}
