package com.amazon.dcp.framework.webrpc;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * How a web RPC call went: the response code and headers, whether it succeeded, and the response
 * or the error message.
 *
 * @param <T> the type of the response
 */
public class ExecutionResult<T> {
    private int mResponseCode;
    private Map<String, List<String>> mHeaders = Collections.emptyMap();
    private boolean mSucceeded;
    private T mResponse;
    private String mErrorMessage;
    private byte[] mRawResponse;

    public ExecutionResult() {
    }

    /**
     * Takes the code, headers, success and error message of another result, but not its response.
     */
    public ExecutionResult(ExecutionResult<?> other) {
        mResponseCode = other.mResponseCode;
        mHeaders = other.mHeaders;
        mSucceeded = other.mSucceeded;
        mErrorMessage = other.mErrorMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        mHeaders = headers;
    }

    public boolean isSucceeded() {
        return mSucceeded;
    }

    public void setSucceeded(boolean succeeded) {
        mSucceeded = succeeded;
    }

    public T getResponse() {
        return mResponse;
    }

    public void setResponse(T response) {
        mResponse = response;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public byte[] getRawResponse() {
        return mRawResponse;
    }

    public void setRawResponse(byte[] rawResponse) {
        mRawResponse = rawResponse;
    }
}
