/*
 * JobScheduler entry point that runs download work on a thread named downloads-job, but only when
 * DownloadSync reports downloads as enabled.
 */
package com.tortarix.infinitylink;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import app.download.DownloadSync;
import app.download.DownloadsJobTask;
import app.download.Events;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the download work on a background thread when downloads are enabled.
 */
public final class DownloadsJob extends JobService {

    public static final int jobId = 0;

    @Override
    public final boolean onStartJob(JobParameters p) {
        Intrinsics.checkNotNullParameter(p, "p");
        Context appContext = getApplicationContext();
        DownloadSync downloadSync = DownloadSync.INSTANCE;
        Intrinsics.checkNotNull(appContext);
        // Returning false ends the job at once with nothing to do.
        if (!DownloadSync.isEnabled(appContext)) {
            return false;
        }
        Events.startThread("downloads-job", new DownloadsJobTask(this, p, appContext, 0), 23);
        // true tells JobScheduler the work continues after this method returns; the job and its
        // parameters go to DownloadsJobTask.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters p) {
        Intrinsics.checkNotNullParameter(p, "p");
        // false asks JobScheduler not to reschedule a stopped job.
        return false;
    }
}
