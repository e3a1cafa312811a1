// Stand-in for Kotlin's FileTreeWalk iterator (directories top-down or bottom-up), under the app's short name.
package c4;

import java.io.File;
import java.util.ArrayDeque;

/**
 * Walks only from the root and direction it is given: unlike Kotlin's FileTreeWalk, it applies no
 * maxDepth limit and no onEnter, onLeave or onFail hooks.
 */
public class e_2 extends r3.b_2 {
    private static final class Dir {
        final File dir;
        File[] children;
        int next;
        boolean emitted;

        Dir(File dir) {
            this.dir = dir;
        }
    }

    private final ArrayDeque<Dir> stack = new ArrayDeque<>();
    private final boolean topDown;
    private File single;

    public e_2(g_2 walk) {
        File root = (File) walk.a;
        this.topDown = walk.c != h_2.BOTTOM_UP;
        if (root.isDirectory()) {
            stack.push(new Dir(root));
        } else if (root.isFile()) {
            single = root;
        } else {
            d = 2;
        }
    }

    @Override
    public void a() {
        if (single != null) {
            e = single;
            single = null;
            d = 1;
            return;
        }
        while (!stack.isEmpty()) {
            Dir top = stack.peek();
            if (topDown && !top.emitted) {
                top.emitted = true;
                e = top.dir;
                d = 1;
                return;
            }
            if (top.children == null) {
                File[] listed = top.dir.listFiles();
                top.children = listed == null ? new File[0] : listed;
            }
            if (top.next < top.children.length) {
                File child = top.children[top.next++];
                if (child.isDirectory()) {
                    stack.push(new Dir(child));
                    continue;
                }
                e = child;
                d = 1;
                return;
            }
            stack.pop();
            if (!topDown) {
                e = top.dir;
                d = 1;
                return;
            }
        }
        d = 2;
    }
}
