package com.amazon.dcp.framework;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * Executor utilities.
 */
public final class ExecutorHelpers {
    private ExecutorHelpers() {
    }

    /**
     * Runs the task on the executor and waits until it has finished; its exception is thrown here.
     * An interrupt ends the wait and is kept on the thread.
     */
    public static void postAndWait(ExecutorService executor, Runnable task) {
        try {
            executor.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
