package com.amazon.dcp.framework.legacy;

/**
 * The Callback mechanism provides a standard method for asynchronous callbacks.
 *
 * @param <T> the type of the result
 */
public interface Callback<T> {

    /**
     * On result.
     *
     * @param result the result
     */
    void onResult(T result);

    /**
     * On error.
     *
     * @param e the error that occurred
     */
    void onError(Throwable e);

}
