package com.amazon.dcp.framework.webrpc;

/**
 * The service asked the caller to wait before calling again.
 */
public class ServiceThrottlingException extends ServiceErrorException {
    private static final long serialVersionUID = 1L;

    public ServiceThrottlingException(String message, long retryAfterMillis) {
        super(String.format("%s (retry after %d ms)", message, retryAfterMillis));
    }
}
