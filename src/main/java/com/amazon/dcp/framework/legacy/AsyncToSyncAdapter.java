package com.amazon.dcp.framework.legacy;

import java.util.concurrent.CountDownLatch;

/**
 * Runs an asynchronous operation and waits until it reports that it is complete.
 */
public abstract class AsyncToSyncAdapter {
    private final CountDownLatch mComplete = new CountDownLatch(1);

    protected abstract void startAsyncOperation();

    public void asyncOperationComplete() {
        mComplete.countDown();
    }

    public void run() throws InterruptedException {
        startAsyncOperation();
        mComplete.await();
    }
}
