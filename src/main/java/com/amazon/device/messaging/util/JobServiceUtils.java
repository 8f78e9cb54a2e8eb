/*
 * Static lookups by id over a JobScheduler's pending jobs. Each call fetches the full pending list
 * again, scans it in order and acts on the first job whose id matches.
 */
package com.amazon.device.messaging.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import java.util.List;

public class JobServiceUtils
{
    private JobServiceUtils()
    {
    }
    
    public static boolean isJobScheduled(JobScheduler jobScheduler, int jobId)
    {
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo jobInfo : allPendingJobs)
        {
            if (jobInfo.getId() == jobId)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the repeat interval in milliseconds only for a periodic job. It returns -1 both when
     * no pending job has the id and when the matching job runs once.
     */
    public static long getJobSchedule(JobScheduler jobScheduler, int jobId)
    {
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo jobInfo : allPendingJobs)
        {
            if (jobInfo.getId() == jobId && jobInfo.isPeriodic())
            {
                return jobInfo.getIntervalMillis();
            }
        }
        return -1;
    }
    
    /**
     * Returns null when no pending job has this id.
     */
    public static JobInfo getJobInfo(JobScheduler jobScheduler, int jobId)
    {
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        for (JobInfo jobInfo : allPendingJobs)
        {
            if (jobInfo.getId() == jobId)
            {
                return jobInfo;
            }
        }
        return null;
    }
}
