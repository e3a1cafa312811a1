/*
 * Runs submitted work inside the next draw of the host activity's decor view. execute keeps the
 * latest runnable and forces a draw: it calls invalidate on the main looper and postInvalidate on
 * other threads. While the draw listener is not attached, it instead posts a callback on the next
 * animation frame. onDraw runs and clears the work. Once the activity's DrawState reports ready,
 * or after the 10 s deadline with nothing pending, onDraw posts run() to unregister the listener.
 */
package app.link;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawSyncExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final HostActivity activity;
    public boolean attached;
    public final long deadline;
    public Runnable pending;

    public DrawSyncExecutor(HostActivity hostActivity) {
        this.activity = hostActivity;
        // After this time a draw without pending work removes the listener
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    public final void attach(View view) {
        if (this.attached) {
            return;
        }
        this.attached = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        // A later call replaces a runnable that has not run yet, so only the newest one executes.
        this.pending = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (!this.attached) {
            decorView.postOnAnimation(new androidx.lifecycle.v_2(1, this));
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            decorView.invalidate();
        } else {
            decorView.postInvalidate();
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pending;
        if (runnable == null) {
            if (SystemClock.uptimeMillis() > this.deadline) {
                this.attached = false;
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        runnable.run();
        this.pending = null;
        DrawState drawState = this.activity.drawState;
        boolean ready;
        synchronized (drawState.lock) {
            ready = drawState.ready;
        }
        // When ready is seen, attached is cleared so that a later attach registers the listener
        // again. Removal happens in a posted run() because ViewTreeObserver does not allow an
        // OnDrawListener to be removed while onDraw is being dispatched.
        if (ready) {
            this.attached = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
