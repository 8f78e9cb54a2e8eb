/*
 * JobScheduler entry point that asks MessageProcessingSchedulerService to try processing messages,
 * tagged with a poll pull reason, and ends the job at once.
 */
package com.amazon.device.messaging.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.amazon.device.messaging.MessageProcessingSchedulerService;

public class TodoJobService extends JobService {

    public static final String INTENT_ACTION = "com.amazon.dcp.messaging.MessageProcessingScheduler.TRY_PROCESS_MESSAGES";

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Intent intent    = new Intent(INTENT_ACTION);
        // Requests from this job always carry PullReasonPoll as their pull reason.
        intent.putExtra("com.amazon.dcp.messaging.PULL_REASON", PullReason.PullReasonPoll);
        intent.setClass(this, MessageProcessingSchedulerService.class);
        startService(intent);
        // False reports the job finished right away; the processing happens in the started
        // service.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // True asks JobScheduler to reschedule the job if it is stopped.
        return true;
    }
}
