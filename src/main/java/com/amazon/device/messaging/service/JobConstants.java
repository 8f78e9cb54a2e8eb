package com.amazon.device.messaging.service;

/**
 * Holds the job IDs and related constants.
 */
public class JobConstants {

    /**
     * Job ID for Periodic Syncing Job
     */
    public static final int JOB_PERIODIC_SYNC = 0;

    /**
     * Job ID for retrying a failed sync
     */
    public static final int JOB_RETRY_SYNC = 1;

    /**
     * Job ID for SPHService
     */
    public static final int JOB_SPH_SERVICE = 2;

    /**
     * Job ID for OdotService
     */
    public static final int JOB_ODOT_SERVICE = 3;

    /**
     * Job ID for TodoService
     */
    public static final int JOB_TODO_SERVICE = 4;

    /**
     * Job ID for MessageStoreService
     */
    public static final int JOB_MESSAGE_STORE_SERVICE = 5;

    /**
     * Job ID for BinderDispatcherService
     */
    public static final int JOB_BINDER_DISPATCHER_SERVICE = 6;

    /**
     * The SDK version code of Android Nougat.
     */
    public static final int SDK_VERSION_NOUGAT = 24;

    private JobConstants() {

    }
}
