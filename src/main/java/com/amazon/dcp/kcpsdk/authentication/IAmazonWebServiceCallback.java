package com.amazon.dcp.kcpsdk.authentication;

import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;

/**
 * This is the raw-response counterpart to IAmazonWebserviceCallListener. Its onProgress takes
 * (totalProgress, currentProgress), the reverse of the listener's (currentProgress,
 * totalProgress). Swapping the arguments misreports progress without any error.
 */
public interface IAmazonWebServiceCallback {

    /**
     * Called when the response headers have been received.
     */
    void onHeadersReceived(WebResponseHeaders headers);

    /**
     * Called when incoming data has been received
     *
     * @param data The data
     * @param size Size of the data payload
     */
    void onBodyChunkReceived(byte[] data, int size);

    /**
     * Called after the request has been completed.
     */
    void onRequestComplete();

    /**
     * Called when a network error occurred.
     */
    void onNetworkError();

    /**
     * Callback that allows to track progress.
     *
     * @param totalProgress Total download progress
     * @param currentProgress Current download progress
     */
    void onProgress(int totalProgress, int currentProgress);
}
