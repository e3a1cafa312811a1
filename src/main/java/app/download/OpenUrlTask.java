/*
 * Kind 0 clears one core's download state, named by target, and restarts download sync; any other
 * kind opens target as a URL with a view intent.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlTask implements Function0 {
    public final int kind;
    public final Context context;
    public final String target;

    public OpenUrlTask(Context context, String str, int i) {
        this.kind = i;
        this.context = context;
        this.target = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context ctx = this.context;
                String tag = this.target;
                // Same order as the full reset in DownloadTask: raise stopRequested, reset under
                // stateLock, clear the flag, then start after releasing the lock.
                DownloadSync.stopRequested = true;
                synchronized (DownloadSync.stateLock) {
                    DownloadSync downloadSync = DownloadSync.INSTANCE;
                    Intrinsics.checkNotNull(ctx);
                    // The folder from coreRoot for this tag goes to c4.i_2.g0, and only this tag
                    // is removed from reported.
                    c4.i_2.g0(DownloadSync.coreRoot(ctx, tag));
                    DownloadSync.reported.remove(tag);
                    DownloadSync.lastFp = "";
                    DownloadSync.stopRequested = false;
                }
                DownloadSync.start(ctx);
                return Unit.INSTANCE;
            }
            default: {
                Context ctx2 = this.context;
                String url = this.target;
                try {
                    ctx2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Throwable th) {
                    Events.createFailure(th);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
