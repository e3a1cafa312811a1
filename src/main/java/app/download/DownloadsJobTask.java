/*
 * Runs one of two deferred actions chosen by kind, with the three untyped arguments cast per kind.
 * Kind 0 syncs downloads for a scheduled job and always reports the job finished. Any other kind
 * copies a peer's ip into one state and clears another.
 */
package app.download;

import android.app.job.JobParameters;
import android.content.Context;

import com.tortarix.infinitylink.DownloadsJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadsJobTask implements Function0 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public DownloadsJobTask(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                // sync downloads, then report the job as finished
                DownloadsJob downloadsJob = (DownloadsJob)this.arg1;
                JobParameters jobParameters = (JobParameters)this.arg2;
                Context context = (Context)this.arg3;
                int jobId = DownloadsJob.jobId;
                Object result;
                try {
                    DownloadSync downloadSync = DownloadSync.INSTANCE;
                    Api coreManager = Api.INSTANCE;
                    // Api.loadCores(context) runs only when Api.selectedCore holds null; a
                    // selected core skips it.
                    if (Api.selectedCore.getValue() == null) {
                        Api.loadCores(context);
                    }
                    // The sync holds DownloadSync.stateLock, so it cannot overlap other blocks
                    // synchronized on that lock.
                    synchronized (DownloadSync.stateLock) {
                        downloadSync.sync(context);
                    }
                    result = Unit.INSTANCE;
                }
                catch (Throwable throwable) {
                    result = Events.createFailure(throwable);
                }
                Throwable throwable = q3.i_2.a(result);
                if (throwable != null) {
                    g0.h1_2 placeholder = LinkState2.linkEnabled;
                    LinkState2.log("downloads: job: " + throwable);
                }
                // Passing false tells the job scheduler not to reschedule this job, even after a
                // failure.
                downloadsJob.jobFinished(jobParameters, false);
                break;
            }
            default:
            {
                // Sets the first state to the peer's ip and the second to an empty string.
                PeerInfo peerInfo = (PeerInfo)this.arg1;
                g0.a1_2 state = (g0.a1_2)this.arg2;
                g0.a1_2 state2 = (g0.a1_2)this.arg3;
                state.setValue(peerInfo.ip);
                state2.setValue("");
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
