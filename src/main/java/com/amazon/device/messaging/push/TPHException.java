/*
 * Exception for TPH session failures that carries a short reason separate from its message. The
 * reason is either given by the caller or taken from the simple class name of a wrapped cause,
 * such as "SocketTimeoutException". Every message starts with "Problem during <state>."; the
 * constructors that take a transport also add the server's host and port. getReason supplies the
 * ExceptionType extra in session-exception metrics.
 */
package com.amazon.device.messaging.push;

import java.net.InetSocketAddress;

class TPHException extends Exception {
    private final String mReason;

    public TPHException(String sessionState, String reason, String description) {
        super(String.format("Problem during %s. %s", sessionState, description));

        mReason = reason;
    }

    /**
     * The cause's text goes into the message only; it is not passed to super as the exception
     * cause.
     */
    public TPHException(String sessionState, Throwable cause) {
        super(String.format("Problem during %s. %s", sessionState, cause.toString()));

        mReason = cause.getClass().getSimpleName();
    }

    public TPHException(
            String sessionState,
            String reason,
            String description,
            TPHTransport transport
    ) {
        super(generateExceptionMessage(sessionState, description, transport));

        mReason = reason;
    }

    public TPHException(String sessionState, Throwable cause, TPHTransport transport) {
        super(generateExceptionMessage(sessionState, cause.toString(), transport));

        mReason = cause.getClass().getSimpleName();
    }

    private static String generateExceptionMessage(
            String sessionState,
            String description,
            TPHTransport transport
    ) {
        InetSocketAddress serverAddress = transport.getServerAddress();

        return String.format(
                "Problem during %s. Server %s:%d. %s",
                sessionState,
                serverAddress.getAddress().getHostAddress(),
                serverAddress.getPort(),
                description
        );
    }

    public String getReason() {
        return mReason;
    }
}
