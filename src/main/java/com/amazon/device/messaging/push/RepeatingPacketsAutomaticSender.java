/*
 * Contract for sending a payload periodically between two socket addresses; register's session id
 * is what deregister later takes.
 */
package com.amazon.device.messaging.push;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

interface RepeatingPacketsAutomaticSender {

    int register(String deviceType, byte[] message, long period, TimeUnit timeUnit,
            InetSocketAddress source, InetSocketAddress destination);

    void deregister(int sessionId);

    /**
     * Callers treat this value as "not registered".
     */
    static final int INVALID_SESSION_ID = -1;
}
