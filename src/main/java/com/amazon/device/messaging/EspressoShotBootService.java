/*
 * Runs a one-off job after the device boots. The nested receiver catches BOOT_COMPLETED and
 * schedules this JobService, which on start sends a boot event through the injected
 * LifecycleEventHelper. The helper is injected in onCreate, so it is in place before onStartJob
 * runs. The job finishes synchronously and is not rescheduled if it is stopped.
 */
package com.amazon.device.messaging;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

import javax.inject.Inject;

/***
 * EspressoShotBootService is a job service that intercepts system boots,
 * and calls LifecycleEventHelper.
 * It stops its own job after calling LifecycleEventHelper (doesn't fire_once)
 */
public class EspressoShotBootService extends JobService {
    public final static String TAG = "EspressoShotBootService";
    /**
     * Fixed job id: scheduling again with the same id replaces any pending job with that id
     * instead of adding a second one.
     */
    public final static int ESPRESSO_SHOT_SERVICE_JOB_ID = 5433;
    @Inject
    LifecycleEventHelper mHelper;
    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAndroidComponent.getEspressoShotBootComponent().inject(this);
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG, "Started job, calling LifecycleHelper");
        mHelper.sendEspressoShotBootEvent();
        // Returning false tells the scheduler the work is done on this thread, so the job ends as
        // soon as the event is sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry the job if it is stopped early.
        return false;
    }

    /**
     * Intercepts BOOT_COMPLETED intents, and schedules the EspressoShotJobService.
     */

    public static class EspressoShotBootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent bootIntent) {
            final String action = bootIntent.getAction();

            // Only act on BOOT_COMPLETED intents
            if (action.compareTo(Intent.ACTION_BOOT_COMPLETED) == 0) {
                Log.i(TAG, "Recevived BOOT_COMPLETED intent");

                // Schedule the job to run now
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName serviceName = new ComponentName(context, EspressoShotBootService.class);
                // A minimum latency and override deadline of 1 ms make the job run almost
                // immediately after scheduling, whatever other constraints apply.
                JobInfo jobInfo = new JobInfo.Builder(ESPRESSO_SHOT_SERVICE_JOB_ID, serviceName)
                        .setMinimumLatency(1)
                        .setOverrideDeadline(1)
                        .build();
                jobScheduler.schedule(jobInfo);

            }
        }
    }
}
