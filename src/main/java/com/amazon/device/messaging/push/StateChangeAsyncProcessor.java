package com.amazon.device.messaging.push;

import com.amazon.dcp.framework.PowerManagerWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class StateChangeAsyncProcessor {

    public StateChangeAsyncProcessor(Runnable stateChangeHandler, PowerManagerWrapper.WakeLockWrapper wakeLock) {

        //a missing state change handler is a fatal error.
        if (stateChangeHandler == null) {
            throw new IllegalArgumentException("State change handler should be non null");
        }
        mChangeHandler = stateChangeHandler;
        mWakeLock = wakeLock;
    }

    public void processUpdate() {
        if (mPreviousUpdate != null) {
            mPreviousUpdate.cancel(true);
            mPreviousUpdate = null;
        }
        mPreviousUpdate = mExecutor.submit(new RunOrCrash() {
            @Override
            public void runOrCrash() {
                mChangeHandler.run();
            }
        });

        if(mWakeLock != null) {
            mWakeLock.acquire();
            try {
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        mWakeLock.release();
                    }
                });
            } catch(Throwable t) {
                //make sure not to leave locked wake lock in case of unexpected exception
                //e.g. OutOfMemory or IllegalStateException (in case if mExecutor has been shut down)
                mWakeLock.release();
                throw t;
            }
        }
    }

    /**
     * Interrupts the update in progress, cancels any pending one and waits until the queued work,
     * wake lock releases included, has ended.
     */
    public void shutdown() {
        if (mPreviousUpdate != null) {
            mPreviousUpdate.cancel(true);
        }
        mExecutor.shutdown();
        try {
            mExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    final Runnable mChangeHandler;
    final PowerManagerWrapper.WakeLockWrapper mWakeLock;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private Future mPreviousUpdate = null;
}
