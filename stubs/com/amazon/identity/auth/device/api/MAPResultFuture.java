/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * A future whose result or error is known when it is made.
 */
package com.amazon.identity.auth.device.api;

import java.util.concurrent.TimeUnit;

final class MAPResultFuture<T> implements MAPFuture<T> {
    private final T mResult;
    private final MAPCallbackErrorException mError;

    MAPResultFuture(T result, MAPCallbackErrorException error) {
        mResult = result;
        mError = error;
    }

    @Override
    public T get() throws MAPCallbackErrorException {
        if (mError != null) {
            throw mError;
        }
        return mResult;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws MAPCallbackErrorException {
        return get();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
