// Stand-in for androidx's merged Runnable lambdas (kind 1: the draw-sync executor's pending task), under the short name the app's shrunk code uses.
package androidx.lifecycle;

import java.util.concurrent.Executor;

public final class v_2 implements Runnable {
    private final int kind;
    private final Executor target;

    public v_2(int kind, Executor target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1 && target instanceof app.link.DrawSyncExecutor) {
            app.link.DrawSyncExecutor executor = (app.link.DrawSyncExecutor) target;
            Runnable pending = executor.pending;
            if (pending != null) {
                pending.run();
                executor.pending = null;
            }
        }
    }
}
