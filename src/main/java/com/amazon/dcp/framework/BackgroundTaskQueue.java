package com.amazon.dcp.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks one after another on a named background thread. Subclasses hear when the queue has
 * run dry.
 */
public class BackgroundTaskQueue {
    private final ExecutorService mExecutor;
    private int mPending;

    public BackgroundTaskQueue(final String name) {
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name);
            }
        });
    }

    public void queue(final Runnable task) {
        synchronized (this) {
            mPending++;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean last;
                try {
                    task.run();
                } finally {
                    synchronized (BackgroundTaskQueue.this) {
                        last = --mPending == 0;
                    }
                }
                if (last) {
                    onAllTasksCompleted();
                }
            }
        });
    }

    public synchronized boolean isEmpty() {
        return mPending == 0;
    }

    public void shutdown() {
        mExecutor.shutdown();
    }

    /**
     * Called on the queue's thread when the last queued task has run.
     */
    protected void onAllTasksCompleted() {
    }
}
