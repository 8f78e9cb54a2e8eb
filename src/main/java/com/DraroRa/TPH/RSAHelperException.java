package com.DraroRa.TPH;

public class RSAHelperException extends Exception {
    private static final long serialVersionUID = 1L;

    public RSAHelperException(final String message) {
        super(message);
    }
}
