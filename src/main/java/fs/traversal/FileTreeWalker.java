/*
 * Walks a file tree depth-first from FileWalkSequence.source, keeping one node per open directory
 * on a stack. Each call to a() moves the top node forward and stores the next file in e with d set
 * to 1, or sets d to 2 when the stack empties. The spec's TraversalOrder decides whether a
 * directory comes before or after its contents.
 */
package fs.traversal;

import java.io.File;
import java.util.ArrayDeque;

import m3.c_2;

import r3.b_2;

public final class FileTreeWalker extends b_2 {
    public final ArrayDeque stack;
    public final FileWalkSequence spec;

    public FileTreeWalker(FileWalkSequence fileWalkSequence) {
        this.spec = fileWalkSequence;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        File file = (File) fileWalkSequence.source;
        if (file.isDirectory()) {
            arrayDeque.push(createIterator(file));
        } else if (file.isFile()) {
            arrayDeque.push(new FileLeaf(file));
        } else {
            // neither a directory nor a file: nothing to walk
            this.d = 2;
        }
    }

    @Override
    public final void a() {
        File file;
        while (true) {
            FileNode fileNode = (FileNode) this.stack.peek();
            if (fileNode == null) {
                file = null;
                break;
            }
            file = fileNode.nextFile();
            if (file == null) {
                this.stack.pop();
                continue;
            }
            // A directory returned by its own node is emitted. Any other subdirectory gets a new
            // node pushed, and the loop emits that node's first file instead.
            if (file.equals(fileNode.root) || !file.isDirectory() || this.stack.size() >= Integer.MAX_VALUE) {
                break;
            }
            this.stack.push(createIterator(file));
        }
        if (file != null) {
            this.e = file;
            this.d = 1;
            return;
        }
        this.d = 2;
    }

    public final DirectoryNode createIterator(File file) {
        // Ordinal 0 is TOP_DOWN and 1 is BOTTOM_UP; extra must hold a TraversalOrder.
        int ordinal = ((TraversalOrder) this.spec.extra).ordinal();
        if (ordinal == 0) {
            return new RootThenChildrenIterator(file);
        }
        if (ordinal == 1) {
            return new ChildrenThenRootIterator(file);
        }
        throw new c_2();
    }
}
