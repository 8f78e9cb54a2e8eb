package com.amazon.device.messaging.push;

/**
 * Helper for the multi-threaded runnables we run off of ExecutorServices.
 *
 * ExecutorServices hide uncaught exceptions by default, so runtime exceptions
 * are handed to the default uncaught exception handler instead.
 */
abstract class RunOrCrash implements Runnable {
    @Override
    public void run() {
        try {
            runOrCrash();
        } catch (RuntimeException e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * The work to do in a safe transaction.
     */
    public abstract void runOrCrash();
}
