package com.prilezo.s10launcher.s10plus.s10lite.launcher.alive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.ad.AdStatistics;

/** A periodic job that starts the launcher's process again when the system has ended it. */
public class AliveJobService extends JobService {
    static final int JOB_ID = 1001;
    private static final long INTERVAL = 15 * 60 * 1000L;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, AliveJobService.class))
                .setPeriodic(INTERVAL)
                .setPersisted(false)
                .build();
        scheduler.schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Starting the job has started the process; statistics go up from here when the launcher
        // has not run for a day.
        AdStatistics.uploadLaunchStatistics(this, true);
        AdStatistics.uploadDailyStatistics(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
