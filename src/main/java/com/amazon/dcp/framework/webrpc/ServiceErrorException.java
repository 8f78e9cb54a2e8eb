package com.amazon.dcp.framework.webrpc;

import java.io.IOException;

/**
 * The service answered a call with an error of its own.
 */
public class ServiceErrorException extends IOException {
    private static final long serialVersionUID = 1L;

    public ServiceErrorException(String message) {
        super(message);
    }
}
