/*
 * Implements every IAmazonWebserviceCallListener callback as an empty method, so every event
 * reported to it is ignored.
 */
package com.amazon.dcp.kcpsdk.authentication;

import com.amazon.dcp.kcpsdk.common.ParseError;

/**
 * Not final, so a subclass can override only the callbacks it cares about and keep the no-op
 * behaviour for the rest.
 */
public class DefaultAmazonWebserviceCallListener implements IAmazonWebserviceCallListener {

    @Override
    public void onResponseComplete(Object responseObject) {
        // no op
    }

    @Override
    public void onDataReceived(byte[] data, int actualDataSize) {
        // no op
    }

    @Override
    public void onNetworkFailure() {
        // no op
    }

    @Override
    public void onAuthenticationFailed() {
        // no op
    }

    @Override
    public void onProgress(int currentProgress, int totalProgress) {
        // no op
    }

    @Override
    public void onParseError(ParseError error) {
        // no op
    }

}
