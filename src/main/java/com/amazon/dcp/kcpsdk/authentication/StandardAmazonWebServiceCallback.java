package com.amazon.dcp.kcpsdk.authentication;

import com.amazon.dcp.kcpsdk.common.IWebResponseParser;
import com.amazon.dcp.kcpsdk.common.ParseError;
import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;

/**
 * Feeds a web service's response to a parser and tells the listener how the call ended: the parsed
 * response, a parse error, a network failure, or, for a call that needs authentication and was
 * refused it (401 or 403), an authentication failure.
 */
public class StandardAmazonWebServiceCallback implements IAmazonWebServiceCallback {
    private final IWebResponseParser mParser;
    private final IAmazonWebserviceCallListener mListener;
    private final boolean mAuthenticationRequired;
    private boolean mAuthenticationFailed;

    public StandardAmazonWebServiceCallback(IWebResponseParser parser, IAmazonWebserviceCallListener listener,
            boolean authenticationRequired) {
        mParser = parser;
        mListener = listener;
        mAuthenticationRequired = authenticationRequired;
    }

    @Override
    public void onHeadersReceived(WebResponseHeaders headers) {
        long status = headers.getStatusCode();
        mAuthenticationFailed = mAuthenticationRequired && (status == 401 || status == 403);
        mParser.beginParse(headers);
    }

    @Override
    public void onBodyChunkReceived(byte[] data, int size) {
        mListener.onDataReceived(data, size);
        mParser.parseBodyChunk(data, size);
    }

    @Override
    public void onRequestComplete() {
        if (mAuthenticationFailed) {
            mListener.onAuthenticationFailed();
            return;
        }
        ParseError error = mParser.endParse();
        if (error != ParseError.ParseErrorNoError) {
            mListener.onParseError(error);
        } else {
            mListener.onResponseComplete(mParser.getParsedResponse());
        }
    }

    @Override
    public void onNetworkError() {
        mListener.onNetworkFailure();
    }

    @Override
    public void onProgress(int totalProgress, int currentProgress) {
        mListener.onProgress(totalProgress, currentProgress);
    }
}
