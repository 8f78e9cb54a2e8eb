/*
 * JobScheduler entry point that copies the account ID from the job's extras onto the intent from
 * SPHService.getSPHIntent, starts SPHService with it and ends the job at once.
 */
package com.amazon.device.messaging.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.amazon.device.messaging.SPHService;

public class SPHJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Intent intent = SPHService.getSPHIntent();
        intent.setClass(this, SPHService.class);
        intent.putExtra("com.amazon.dcp.messaging.ACCOUNT_ID",
                params.getExtras().getString("com.amazon.dcp.messaging.ACCOUNT_ID"));
        startService(intent);
        return false;

    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return true;
    }
}
