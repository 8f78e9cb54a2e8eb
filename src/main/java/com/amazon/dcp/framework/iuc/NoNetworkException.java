package com.amazon.dcp.framework.iuc;

import java.io.IOException;

/**
 * No network that the connection may use came up in time.
 */
public class NoNetworkException extends IOException {
    private static final long serialVersionUID = 1L;

    public NoNetworkException() {
        super("No network connectivity");
    }
}
