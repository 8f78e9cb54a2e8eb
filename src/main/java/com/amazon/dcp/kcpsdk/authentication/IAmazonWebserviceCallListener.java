package com.amazon.dcp.kcpsdk.authentication;

import com.amazon.dcp.kcpsdk.common.ParseError;

/**
 * Receives parsed results, and onProgress here takes (currentProgress, totalProgress).
 * DefaultAmazonWebserviceCallListener implements every method as a no-op, so a method added here
 * must be added there too.
 */
public interface IAmazonWebserviceCallListener {

    /**
     * The call notifies the listener of a successful response.
     */
    void onResponseComplete(Object responseObject);

    /**
     * Called when new data arrives.
     *
     * @param data
     *          Arrived data block
     * @param actualDataSize
     *          Size of the payload.
     */
    void onDataReceived(byte[] data, int actualDataSize);

    /**
     * A network error occurred.
     */
    void onNetworkFailure();

    /**
     * Authentication failed.
     */
    void onAuthenticationFailed();

    /**
     * Called when there are updates on the progress when fetching the response.
     */
    void onProgress(int currentProgress, int totalProgress);

    /**
     * Some error occurred during parsing.
     */
    void onParseError(ParseError error);
}
