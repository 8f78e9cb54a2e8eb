/*
 * JobScheduler entry point that starts OdotService with the SCHEDULE_FLUSH action and ends the job
 * at once, leaving the work to that service.
 */
package com.amazon.device.messaging.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.amazon.device.messaging.OdotService;

public class OdotJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Intent intent = new Intent("com.amazon.dcp.messaging.action.SCHEDULE_FLUSH");
        intent.setClass(this, OdotService.class);
        startService(intent);
        // False reports the job finished right away; nothing runs on for it.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return true;
    }

}
